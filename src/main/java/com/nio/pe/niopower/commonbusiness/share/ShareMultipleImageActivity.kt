/*
 * Shows a swipeable banner of share posters and lets the user send the poster on screen to WeChat
 * chats or the WeChat timeline, or save it to the gallery. Each poster is a ShareViewWithQRCode
 * that is polled until its images are loaded and then captured as a bitmap. onCreate reads the
 * intent: an image URL list goes through loadInviteInfo, which first fetches invite data from
 * ShareViewModel, and otherwise a PostShareInfo goes to buildShareViews. The capture callbacks and
 * the page listener both write selectedPosition and selectedBitmap, and the buttons act on
 * selectedBitmap. Polling subscriptions live in compositeDisposable until onDestroy.
 */
package com.nio.pe.niopower.commonbusiness.share

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.coremodel.share.PostShareInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityShareMultipleImageBinding
import com.nio.pe.niopower.niopowerlibrary.share.MZShareView
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCode
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zhouwei.mzbanner.holder.MZViewHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class ShareMultipleImageActivity : TransBaseActivity() {
    /**
     * Holds one captured poster per page index, with null until that page is captured. Both build
     * paths replace it with a list sized to shareViewList before polling starts, so each capture
     * index is in range.
     */
    var imageWithQRCode: MutableList<Bitmap?> = mutableListOf<Bitmap?>().apply { repeat(20) { add(null) } }
    /**
     * Views are appended in image order, and that order defines the page index used by
     * imageWithQRCode and the banner.
     */
    var shareViewList: MutableList<ShareViewWithQRCode> = ArrayList()
    val compositeDisposable = CompositeDisposable()

    private lateinit var binding: NiopowerActivityShareMultipleImageBinding
    private var selectedBitmap: Bitmap? = null
    /**
     * Counts finished polls across all posters. With 3 posters, the third completion makes it
     * equal to shareViewList.size and ends loading.
     */
    private var loadedCount = 0
    /**
     * Set by onPageSelected and starts at 0, so the first capture of poster 0 fills
     * selectedBitmap.
     */
    private var selectedPosition = 0
    private var cachedBitmap: Bitmap? = null
    private lateinit var viewModel: ShareViewModel
    /**
     * Passed to MyInviteInfo.Scene.fromString and setQRCodeType in loadInviteInfo.
     */
    private var shareType: String = "profile"   //分享二维码类型

    companion object {
        private const val imageListKey: String = "image_list"
        private const val shareTypeKey: String = "share_type"
        private const val shareInfoKey = "share_info"
        private const val permissionRequestCode = 115

        /**
         * With no image list in the intent, onCreate takes the buildShareViews path. A null
         * shareInfo gives no pages and an indicator count of 0.
         */
        fun startForShareInfo(context: Context, shareInfo: PostShareInfo?) {
            var intent = Intent(context, ShareMultipleImageActivity::class.java)
            intent.putExtra(shareInfoKey, shareInfo)
            context.startActivity(intent)
        }

        /**
         * The list is copied into an ArrayList so that onCreate can read it back with
         * getStringArrayListExtra.
         */
        fun startForImages(context: Context, images: List<String>) {
            var intent = Intent(context, ShareMultipleImageActivity::class.java)
            intent.putExtra(imageListKey, ArrayList<String>(images))
            context.startActivity(intent)
        }

        /**
         * The shareType extra selects the invite scene and the QR code type. Without it, onCreate
         * uses "profile".
         */
        fun startForImagesAndType(context: Context, images: List<String>, shareType: String) {
            var intent = Intent(context, ShareMultipleImageActivity::class.java)
            intent.putExtra(imageListKey, ArrayList<String>(images))
            intent.putExtra(shareTypeKey, shareType)
            context.startActivity(intent)
        }
    }

    /**
     * Every view shares one MyInviteInfo built from the qrCode, nickName and backgroundImage of
     * shareInfo. When sharePics is null, no views and no subscriptions are made.
     */
    private fun buildShareViews(shareInfo: PostShareInfo?) {
        var images = shareInfo?.sharePics
        var myInviteInfo = MyInviteInfo(shareInfo?.qrCode, shareInfo?.nickName, shareInfo?.backgroundImage)
        images?.let {
            for (image in images) {
                val shareViewWithQRCode = ShareViewWithQRCode(this)
                shareViewWithQRCode.bindInviteInfo(myInviteInfo, image)
                shareViewWithQRCode.setShareDesc(shareInfo?.description)
                shareViewList.add(shareViewWithQRCode)
            }
        }
        imageWithQRCode = mutableListOf<Bitmap?>().apply { repeat(shareViewList.size){add(null)} }
        for ((index, item) in shareViewList.withIndex()) {
            // takeUntil lets through the first tick at which isAllLoaded is true and then
            // completes, so the completion block runs once per view. If a view finishes loading at
            // 1 s, the ticks at 300, 600 and 900 ms fail, and the tick at 1200 ms passes and
            // completes.
            val disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                .takeUntil {
                    item.isAllLoaded()
                }
                .compose(RxSchedulers.io_main())
                .subscribe({ Unit }, { Unit }, {
                    // The count rises even when captureBitmap() returns null. The loading view is
                    // cleared by the completion that brings the count to the total.
                    loadedCount++
                    val bitmap = item.captureBitmap()
                    bitmap?.let {
                        imageWithQRCode[index] = it
                        // The whole list is handed over on each capture, so pages not yet captured
                        // are bound with null.
                        binding.banner.setPages(imageWithQRCode) { ShareBannerViewHolder() }
                        // Each capture refreshes the selection for the page that is showing. It
                        // stays null until that poster is captured.
                        selectedBitmap = imageWithQRCode[selectedPosition]
                    }
                    //全部海报生成后结束加载状态
                    if (loadedCount == shareViewList.size) {
                        binding.loadingView.setStatus(2)
                    }
                })
            // Keeping the subscription here lets onDestroy stop polls that have not finished.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Wraps the bitmap in a UMImage that also serves as its own thumbnail. Only a successful
     * result gives feedback, as a toast. Callers finish the activity right after share() returns.
     */
    private fun shareImage(type: SHARE_MEDIA, bitmap: Bitmap) {
        val image = UMImage(this@ShareMultipleImageActivity, bitmap)
        image.setThumb(image)
        PeShareAction(this@ShareMultipleImageActivity).setPlatform(type).withMedia(image).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA?) {
            }

            override fun onResult(share_media: SHARE_MEDIA?) {
                ToastUtil.showToast("分享成功")
            }

            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
            }
        }).share()
    }

    //保存当前图片到相册
    @AfterPermissionGranted(permissionRequestCode)
    private fun downloadImage() {
        //检查权限
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // If permission is missing, the rationale callback requests it with permissionRequestCode.
        // onRequestPermissionsResult forwards the result to EasyPermissions, which reruns this
        // method through @AfterPermissionGranted once the permission is granted.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            //下载图片
            val timestamp = System.currentTimeMillis()
            // Saves selectedBitmap with the current millisecond time as its title. A null result
            // from insertImage means the save failed.
            val savedUri = MediaStore.Images.Media.insertImage(contentResolver, selectedBitmap, timestamp.toString(), null)
            if (savedUri != null) {
                ToastUtil.showToast("已保存到相册")
            } else {
                ToastUtil.showToast("保存失败")
            }
        }else{
            val p = getString(com.nio.pe.niopower.commonbusiness.R.string.niopower_record_image_permission_notice)
            PermissionUtil.showRational(this, p,
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        PermissionHelper.newInstance(this@ShareMultipleImageActivity)
                            .directRequestPermissions(permissionRequestCode, *perms)
                    }

                })
        }
    }

    /**
     * Both WeChat buttons share the poster only while the loading view is hidden and a poster is
     * selected. When selectedBitmap is null, the click does nothing.
     */
    fun initView() {
        binding.wechatButton.setOnClickListener {
            // While posters are still loading the click only shows the wait message.
            if(binding.loadingView.mLoadingView?.visibility == View.VISIBLE){
                ToastUtil.showToast("请等待海报加载完毕")
                return@setOnClickListener
            }
            selectedBitmap?.let {
                TrackerEvent.shareControlsInviteWechatFriendsClick(this)
                shareImage(SHARE_MEDIA.WEIXIN, it)
                finish()
            }
        }

        // Same checks as the chat button, but the poster goes to the WeChat timeline.
        binding.wechatTimelineButton.setOnClickListener {
            if(binding.loadingView.mLoadingView?.visibility == View.VISIBLE){
                ToastUtil.showToast("请等待海报加载完毕")
                return@setOnClickListener
            }
            selectedBitmap?.let {
                TrackerEvent.shareControlsInviteWechatDiscoverClick(this)
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, it)
                finish()
            }
        }

        // Uses the same exit animation as onBackPressed.
        binding.cancelButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
        }

        //下载到本地点击事件
        binding.saveButton.setOnClickListener {
            if(binding.loadingView.mLoadingView?.visibility == View.VISIBLE){
                ToastUtil.showToast("请等待海报加载完毕")
            }
            // The tracking event fires on every click. The save itself runs only when a poster is
            // selected.
            TrackerEvent.shareControlsInviteDownloadClick(this)
            if (selectedBitmap != null && selectedBitmap != null) {
                downloadImage()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
    }

    /**
     * Disposing stops pending polls, so no capture callback updates the binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * binding and viewModel are set before initView and the loaders, which use them. shareType is
     * resolved before loadInviteInfo reads it. An image list takes precedence over shareInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_share_multiple_image)
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        binding.lifecycleOwner = this@ShareMultipleImageActivity
        val shareInfo = intent.getSerializableExtra(shareInfoKey) as? PostShareInfo
        val images = intent.getStringArrayListExtra(imageListKey)
        intent?.apply {
            // Resolves to the shareTypeKey extra when it is present and to "profile" when it is
            // absent.
            shareType = when {
                //默认个人二维码
                getStringExtra(shareTypeKey) == null -> {
                    "profile"
                }
                getStringExtra(shareTypeKey) != null -> {
                    getStringExtra(shareTypeKey)?:""
                }
                else -> {
                   "profile"
                }
            }
        }
        binding.banner.apply {
            this.setIndicatorVisible(false)
            this.setDelayedTime(5000)
            // Sizes the list to the image count up front, so onPageSelected can index it before
            // the invite data arrives.
            if (images != null && images.size > 0) {
                imageWithQRCode = mutableListOf<Bitmap?>().apply {
                    repeat(images.size) {
                        add(null)
                    }
                }
            }
            this.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Reads the slot for the new page, which stays null until that page is captured. A
                // later capture then fills selectedBitmap if this page is still selected.
                override fun onPageSelected(position: Int) {
                    if (position >= 0) {
                        selectedPosition = position
                        selectedBitmap = imageWithQRCode[position]
                        binding.pageIndicatorView.setSelected(position)
                    }
                }

            })
        }
        binding.pageIndicatorView.setRadius(4)
        images?.let {
            binding.pageIndicatorView.setCount(images.size)
        }
        initView()
        // An image list fetches invite data first. Otherwise the posters are built directly from
        // shareInfo.
        if (images != null) {
            loadInviteInfo(images)
            binding.pageIndicatorView.setCount(images.size)
        } else {
            buildShareViews(shareInfo)
            binding.pageIndicatorView.setCount(shareInfo?.sharePics?.size?:0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * createView keeps the MZShareView it returns, so that onBind can load the page bitmap into
     * it, or null for a page not yet captured.
     */
    class ShareBannerViewHolder : MZViewHolder<Bitmap> {
        private var shareView: MZShareView? = null
        override fun onBind(context: Context, position: Int, data: Bitmap?) {
            shareView?.loadBitmap(data)
        }

        override fun createView(context: Context): View {
            shareView = MZShareView(context)
            return shareView!!
        }

    }

    /**
     * Shows the loading view and maps shareType to a scene, falling back to PROFILE when
     * fromString returns null. On non-null invite data it builds one view per URL, tagged with
     * shareType, and polls and captures them as buildShareViews does. Null data shows a toast and
     * closes the activity.
     */
    private fun loadInviteInfo(images:java.util.ArrayList<String>) {
        //显示加载状态
        binding.loadingView.setStatus(0)
        val myInviteV =
            MyInviteInfo.Scene.fromString(shareType) ?: MyInviteInfo.Scene.PROFILE
        // observe(this) ties delivery to this activity's lifecycle, so the view building below
        // runs only while the activity is active.
        viewModel.getShareProfile(myInviteV).observe(this) {
            if (it != null) {
                for (image in images) {
                    val shareViewWithQRCode = ShareViewWithQRCode(this@ShareMultipleImageActivity)
                    shareViewWithQRCode.bindInviteInfo(it, image)
                    shareViewWithQRCode.setQRCodeType(shareType)
                    shareViewList.add(shareViewWithQRCode)
                }
                imageWithQRCode = mutableListOf<Bitmap?>().apply { repeat(shareViewList.size){add(null)} }
                for ((index, item) in shareViewList.withIndex()) {
                    val disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                        .takeUntil {
                            item.isAllLoaded()
                        }
                        .compose(RxSchedulers.io_main())
                        .subscribe({ Unit }, { Unit }, {
                            loadedCount++
                            val bitmap = item.captureBitmap()
                            bitmap?.let {
                                imageWithQRCode[index] = it
                                binding.banner.setPages(imageWithQRCode) { ShareBannerViewHolder() }
                                selectedBitmap = imageWithQRCode[selectedPosition]
                            }
                            //全部海报生成后结束加载状态
                            if (loadedCount == shareViewList.size) {
                                binding.loadingView.setStatus(2)
                            }
                        })
                    compositeDisposable.add(disposable)
                }

            }else{
                ToastUtil.showToast("获取邀请信息失败")
                this.finish()
            }
        }
    }
}
