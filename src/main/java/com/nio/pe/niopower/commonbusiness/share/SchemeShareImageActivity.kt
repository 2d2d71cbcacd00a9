/*
 * Activity that fetches share posters for the `share_type` and `invite_scene` query parameters of
 * its launch URI, then draws each poster into an off-screen `SchemeShareViewWithQRCode`. It polls
 * each view until it reports loaded, captures it as a bitmap and shows all captured bitmaps in a
 * banner. The bitmap of the selected banner page, held in `currentBitmap`, is what the WeChat,
 * timeline and save buttons act on. The polling subscriptions live in `compositeDisposable` and
 * are disposed in `onDestroy`. `onCreate` sets `binding` and `viewModel` before `initView` and
 * `initData` use them.
 */
package com.nio.pe.niopower.commonbusiness.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivitySchemeShareImageBinding
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.share.MZShareView
import com.nio.pe.niopower.niopowerlibrary.share.SchemeShareViewWithQRCode
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zhouwei.mzbanner.holder.MZViewHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import net.cyvevan.PosterShareData
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class SchemeShareImageActivity : TransBaseActivity() {

    private lateinit var binding: NiopowerActivitySchemeShareImageBinding
    private lateinit var viewModel: ShareViewModel

    /**
     * Bitmap of the selected page. It is null until that page's poster has been captured, and the
     * share and save buttons do nothing while it is null.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Last page index reported by `onPageSelected`. A capture that finishes later uses it to
     * refresh `currentBitmap` for the page already on screen.
     */
    private var currentPosition = 0

    /**
     * Counts polls that have completed, including those whose capture returned null. It is reset
     * on every successful response.
     */
    private var loadedCount = 0

    private var shareType: String? = null
    private var inviteScene: String? = null

    /**
     * Holds 20 null slots until a response arrives. `initData` then replaces it with exactly one
     * slot per poster, so slot `i` always belongs to `posterShareDataList[i]`.
     */
    var imageWithQRCode: MutableList<Bitmap?> = mutableListOf<Bitmap?>().apply {
        for (i in 0 until 20) {
            add(null)
        }
    }
    /**
     * Off-screen views, one per poster, kept in the same order as `posterShareDataList`.
     */
    var shareViewList: MutableList<SchemeShareViewWithQRCode> = mutableListOf()
    val compositeDisposable = CompositeDisposable()
    private val posterShareDataList = mutableListOf<PosterShareData>()

    companion object {
        private const val PERMISSION_REQUEST_CODE = 115
    }

    /**
     * Because `onRequestPermissionsResult` forwards to EasyPermissions, this annotation makes the
     * method run again once the storage permission is granted.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private fun downloadImage() {
        val perms =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // The save time in milliseconds becomes the image title, so each save gets its own
            // name.
            val currentTimeMillis = System.currentTimeMillis()
            // `insertImage` returns null when the insert fails, which selects the failure toast.
            val savedUri = MediaStore.Images.Media.insertImage(
                contentResolver,
                currentBitmap,
                currentTimeMillis.toString(), null
            )
            if (savedUri != null) {
                ToastUtil.showToast("已保存到相册")
            } else {
                ToastUtil.showToast("保存失败")
            }
        } else {
            // Without permission a rationale is shown first. Confirming it requests the permission
            // with the same request code, so the annotated method reruns after a grant.
            PermissionUtil.showRational(
                this,
                getString(R.string.niopower_record_image_permission_notice),
                object : PermissionUtil.IRationalCallback {
                    @SuppressLint("RestrictedApi")
                    override fun callback() {
                        PermissionHelper.newInstance(this@SchemeShareImageActivity)
                            .directRequestPermissions(PERMISSION_REQUEST_CODE, *perms)
                    }
                })

        }
    }

    /**
     * Called from `onCreate` and again from the loading view's retry, so every step below must
     * tolerate running more than once.
     */
    private fun initData() {
        viewModel.getSharePosterData(shareType, inviteScene).observeResponse(
            this,
            object :
                LiveDataListener<PEResponse<MutableList<PosterShareData>>> {
                override fun fail(data: PEResponse<MutableList<PosterShareData>>) {
                    binding.loadingView.setStatus(1)
                }

                override fun loading() {
                    binding.loadingView.setStatus(0)
                }

                override fun success(data: PEResponse<MutableList<PosterShareData>>) {
                    // Clearing first keeps a retry from appending the same posters twice.
                    posterShareDataList.clear()
                    if (data.data.isEmptyObject()) {
                        binding.loadingView.setStatus(1)
                    } else {
                        posterShareDataList.addAll(data.data ?: mutableListOf())
                        binding.loadingView.setStatus(2)
                    }
                    // A null or empty payload ends up here through either branch above, so the
                    // activity closes instead of showing an empty banner.
                    if (posterShareDataList.isEmptyObject()) {
                        ToastUtil.showToast("获取邀请信息失败")
                        finish()
                        return
                    }
                    binding.pageIndicatorView.count = posterShareDataList.size
                    // Resizes the slot list to the poster count, for example 3 posters give slots
                    // 0 to 2.
                    imageWithQRCode = mutableListOf<Bitmap?>().apply {
                        for (i in posterShareDataList.indices) {
                            add(null)
                        }
                    }
                    // Drops the views and the count from any earlier response so that
                    // `loadedCount` compares against this response only.
                    shareViewList.clear()
                    loadedCount = 0
                    posterShareDataList.forEachIndexed { i, posterShareData ->
                        val shareView = SchemeShareViewWithQRCode(this@SchemeShareImageActivity)
                        shareViewList.add(shareView)
                        shareView.bindPosterData(posterShareData)
                        // Poll until the poster view has loaded, then capture it as a bitmap
                        compositeDisposable.add(
                            Observable.interval(300, TimeUnit.MILLISECONDS)
                                .takeUntil(Predicate {
                                    // `takeUntil` passes through the first tick on which this is
                                    // true and then completes. For a view that is ready after 700
                                    // ms, the ticks fire at 300, 600 and 900 ms, and completion
                                    // comes at 900 ms. All capture work therefore runs in the
                                    // completion callback.
                                    shareView.isAllLoaded()
                                })
                                .compose(RxSchedulers.io_main())
                                .subscribe({

                                }, {

                                }, {
                                    // Incremented even when the capture below yields null.
                                    loadedCount++
                                    val bitmap = shareView.captureBitmap()
                                    if (bitmap != null) {
                                        // Writing by index keeps each bitmap on its own poster's
                                        // page, whatever order the polls finish in.
                                        imageWithQRCode[i] = bitmap
                                        // Rebuilds the banner from every slot, so pages still
                                        // waiting are bound with null.
                                        binding.banner.setPages(imageWithQRCode) { ShareBannerViewHolder() }
                                        // Each finished capture refreshes sharing for the page
                                        // that is showing, which stays null until its poster is
                                        // captured.
                                        currentBitmap = imageWithQRCode.getOrNull(currentPosition)
                                        // Hides the loading view once every poll has completed,
                                        // but this check runs only when this capture succeeded.
                                        if (loadedCount == shareViewList.size) {
                                            binding.loadingView.setStatus(2)
                                        }
                                    }
                                })
                        )
                    }
                }
            }
        )
    }

    fun initView() {
        binding.banner.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Moves the banner below the status bar by adding the status bar height to its top
            // margin. It runs once, from `onCreate`.
            params.topMargin = params.topMargin + ImmersionBar.getStatusBarHeight(this@SchemeShareImageActivity)
            layoutParams = params
        }
        binding.loadingView.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
            override fun retry() {
                initData()
            }
        })
        binding.wechatButton.setOnClickListener {
            // The toast does not stop the click: the share still goes ahead whenever
            // `currentBitmap` is set.
            binding.loadingView.mLoadingView?.let {
                if (it.visibility == View.VISIBLE) {
                    ToastUtil.showToast("请等待海报加载完毕")
                }
            }
            val bitmap = currentBitmap
            if (bitmap != null) {
                TrackerEvent.shareControlsInviteWechatFriendsClick(this)
                shareImage(SHARE_MEDIA.WEIXIN, bitmap)
                // The activity closes as soon as the share has been started.
                finish()
            }
        }
        binding.wechatTimelineButton.setOnClickListener {
            binding.loadingView.mLoadingView?.let {
                if (it.visibility == View.VISIBLE) {
                    ToastUtil.showToast("请等待海报加载完毕")
                }
            }
            val bitmap = currentBitmap
            if (bitmap != null) {
                TrackerEvent.shareControlsInviteWechatDiscoverClick(this)
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap)
                finish()
            }
        }
        binding.cancelButton.setOnClickListener {
            finish()
            // Uses the same exit animation as `onBackPressed`.
            overridePendingTransition(
                R.anim.activity_popup_silent,
                R.anim.activity_popup_enter_out
            )
        }
        binding.saveButton.setOnClickListener {
            binding.loadingView.mLoadingView?.let {
                if (it.visibility == View.VISIBLE) {
                    ToastUtil.showToast("请等待海报加载完毕")
                }
            }
            TrackerEvent.shareControlsInviteDownloadClick(this)
            // `downloadImage` reads `currentBitmap` itself, so this block only skips the save
            // while no bitmap is captured.
            currentBitmap?.run {
                downloadImage()
            }
        }
    }

    private fun shareImage(shareMedia: SHARE_MEDIA, bitmap: Bitmap) {
        val image = UMImage(this@SchemeShareImageActivity, bitmap)
        // The image serves as its own thumbnail.
        image.setThumb(image)
        PeShareAction(this)
            .setPlatform(shareMedia)
            .withMedia(image)
            .setCallback(object : UMShareListener {
                override fun onCancel(media: SHARE_MEDIA?) {
                }

                // Only success gives feedback; cancel, error and start are ignored.
                override fun onResult(media: SHARE_MEDIA?) {
                    ToastUtil.showToast("分享成功")
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                }

                override fun onStart(media: SHARE_MEDIA?) {
                }
            }).share()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.niopower_activity_scheme_share_image)
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        binding.lifecycleOwner = this
        // When this returns true, the activity closes before it reads the intent or requests any
        // data.
        if (PeAccountManager.goLoginIfAbsent()) {
            finish()
            return
        }
        // A URI such as `...?share_type=a&invite_scene=b` gives `a` and `b`. A missing parameter
        // or a missing URI passes null to the request.
        shareType = intent.data?.getQueryParameter("share_type")
        inviteScene = intent.data?.getQueryParameter("invite_scene")
        binding.banner.setIndicatorVisible(false)
        binding.banner.setDelayedTime(5000)
        binding.banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Before the first response this indexes the 20 placeholder slots, and afterwards
                // the per-poster list. It can yield null for a page whose poster is not yet
                // captured.
                if (position >= 0) {
                    currentPosition = position
                    currentBitmap = imageWithQRCode[position]
                    binding.pageIndicatorView.setSelected(position)
                }
            }
        })
        binding.pageIndicatorView.radius = 4
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polls that have not finished, so they cannot touch views after the activity is
        // gone.
        compositeDisposable.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.activity_popup_silent,
            R.anim.activity_popup_enter_out
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding here is what lets EasyPermissions rerun `downloadImage` through its
        // annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this)
    }

    /**
     * Banner page holder: each page gets a new `MZShareView`, which is handed the page's bitmap.
     * That bitmap is null for pages not yet captured.
     */
    class ShareBannerViewHolder : MZViewHolder<Bitmap> {

        private var shareView: MZShareView? = null

        override fun createView(context: Context): View {
            return MZShareView(context).also {
                shareView = it
            }
        }

        override fun onBind(context: Context, position: Int, data: Bitmap?) {
            shareView?.loadBitmap(data)
        }
    }

}
