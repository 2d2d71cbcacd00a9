/*
 * Shows a full-screen dialog with a swipeable banner of generated poster bitmaps, and lets the
 * user share the selected one to WeChat friends or the WeChat timeline, or save it to the gallery.
 * The factory passed to showShareDialog goes into shareLiveData. onActivityCreated forwards it to
 * the view model, whose observer calls prepareShareFactort. That method sizes the bitmap slots,
 * registers a listener and starts generation. Each finished bitmap fills its slot and rebuilds the
 * banner pages. currentBitmap follows the selected page, and the share and save buttons act on it.
 * The binding from onCreateView must exist before a factory reaches prepareShareFactort.
 */
package com.nio.pe.niopower.commonbusiness.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.databinding.ShareMultipleImageDialogFragmentBinding
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.share.BitmapListener
import com.nio.pe.niopower.niopowerlibrary.share.MZShareImageView
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCode
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCodeFactort
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zhouwei.mzbanner.holder.MZViewHolder
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class ShareMultipleImageDialogFragment: DialogFragment() {
    /**
     * Starts as 20 empty slots; prepareShareFactort replaces it with one slot per factory list
     * entry, indexed by the listener's index.
     */
    var bitmaps: MutableList<Bitmap?> = MutableList(20) { null }
    var shareViews = mutableListOf<ShareViewWithQRCode>()
    private var cachedBitmap: Bitmap? = null
    /**
     * The bitmap that share and save act on; it stays null until the slot of the shown page holds
     * a bitmap.
     */
    private var currentBitmap: Bitmap? = null
    lateinit var binding: ShareMultipleImageDialogFragmentBinding
    private var sourceName = "profile"

    init {
        // Back presses and outside taps do not close the dialog; only dismiss() from the buttons
        // does.
        isCancelable = false
    }

    companion object {
        private const val STORAGE_PERMISSION_REQUEST_CODE = 115

        fun newInstance() = ShareMultipleImageDialogFragment()
    }

    private var currentPage = 0
    private var pendingIndex = 0

    private lateinit var viewModel: ShareMultipleImageDialogViewModel
    /**
     * Set by showShareDialog and observed from onActivityCreated, which forwards each value to the
     * view model.
     */
    val shareLiveData: MutableLiveData<ShareViewWithQRCodeFactort<Any>> by lazy {
        MutableLiveData()
    }

    override fun onDestroy() {
        // Disposes the factory's composite disposable, but only if a factory was ever posted.
        shareLiveData.value?.compositeDisposable?.dispose()
        super.onDestroy()
    }

    private fun prepareShareFactort(shareViewWithQRCodeFactort: ShareViewWithQRCodeFactort<Any>) {
        // Status 0 here; upBitmapIndex switches to status 2 after the last slot fills, and the
        // click handlers refuse to share while the loading view is visible.
        binding.nplLoading.setStatus(0)
        // One null slot per entry, e.g. a list of 3 gives [null, null, null]; an index outside
        // this range in upBitmapIndex would throw.
        bitmaps = MutableList(shareViewWithQRCodeFactort.list().size) {
            null
        }
        shareViewWithQRCodeFactort.addBitmapListener(object : BitmapListener{
            override fun upBitmapIndex(index: Int, bitmap: Bitmap) {
                bitmaps[index] = bitmap
                // The whole page set is rebuilt on every arrival, still-null slots included, so a
                // new bitmap shows without waiting for the rest.
                binding.banner.setPages(bitmaps, {
                    ShareBannerViewHolder()
                },)
                // every poster bitmap has been generated
                if (bitmaps.filter { it == null }.isEmpty()) {
                    binding.nplLoading.setStatus(2)
                }
                // Fills currentBitmap for a page no swipe has selected yet; if index 1 arrives
                // first while currentPage is 0, currentBitmap stays null until index 0 arrives.
                if (currentBitmap == null && bitmaps.size > currentPage) {
                    currentBitmap = bitmaps[currentPage]
                }
            }
        })
        // Generation runs through the factory, and its results come back through the listener
        // above.
        shareViewWithQRCodeFactort.startcreateView(context)
    }

    /**
     * createView builds one MZShareImageView per page, and onBind loads that slot's bitmap, which
     * may still be null.
     */
    class ShareBannerViewHolder : MZViewHolder<Bitmap> {
        private lateinit var shareView: MZShareImageView

        override fun onBind(context: Context, position: Int, bitmap: Bitmap?) {
            shareView.loadBitmap(bitmap)
        }

        override fun createView(context: Context): View {
            shareView = MZShareImageView(context)
            return shareView
        }
    }

    private fun initBanner(){
        binding.banner.setDelayedTime(5000)
        binding.banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Kept so that upBitmapIndex can pick the right slot when the bitmap for this page
                // arrives later.
                currentPage = position
                // If this slot is still empty, currentBitmap becomes null and the share buttons do
                // nothing on this page.
                if (bitmaps.size > position) {
                    currentBitmap = bitmaps[position]
                }

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Lifts the indicator row 15dp from the bottom when its container's parent is a
        // RelativeLayout; the params object is changed in place.
        val measureLayout = binding.banner.findViewById<View>(R.id.banner_indicator_container).parent
        if (measureLayout is RelativeLayout) {
            val params = measureLayout.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, DisplayUtil.dpToPx(context,15f))
        }
        binding.banner.setIndicatorRes(
            com.nio.pe.niopower.commonbusiness.R.drawable.common_un_select_circle_bgshape,
            com.nio.pe.niopower.commonbusiness.R.drawable.common_select_circle_bgshape
        )


    }

    @AfterPermissionGranted(STORAGE_PERMISSION_REQUEST_CODE)
    @SuppressLint("RestrictedApi")
    private fun downloadImage() {
        val perms = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            // insertImage returns the new image's URI string, or null when the write fails; the
            // title is the current time in milliseconds.
            val savedUri = MediaStore.Images.Media.insertImage(
                activity?.contentResolver,
                currentBitmap,
                System.currentTimeMillis().toString(),
                ""
            )
            if (savedUri != null) {
                ToastUtil.showToast("已保存到相册")
            } else {
                ToastUtil.showToast("保存失败")
            }
        } else {
            // Without permission, a rationale is shown first, and its callback requests the
            // permission; the result comes back through onRequestPermissionsResult.
            PermissionUtil.showRational(context, getString(com.nio.pe.niopower.commonbusiness.R.string.niopower_record_image_permission_notice),object : PermissionUtil.IRationalCallback {
                override fun callback() {
                    val permissionHelper = PermissionHelper.newInstance(this@ShareMultipleImageDialogFragment)
                    permissionHelper.directRequestPermissions(
                        STORAGE_PERMISSION_REQUEST_CODE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions runs the matching @AfterPermissionGranted method, here downloadImage,
        // when this request code is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun onFactortReady(value: ShareViewWithQRCodeFactort<Any>?) {
        // A null value is ignored; a factory that LiveData delivers again to a new view observer
        // restarts generation with fresh slots.
        if (value == null) {
            return
        }
        prepareShareFactort(value)
    }

    private fun onFactortChanged(value: ShareViewWithQRCodeFactort<Any>?) {
        viewModel.shareFactortLiveData.value = value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the stored factory survives a configuration change.
        viewModel = ViewModelProvider(this).get(ShareMultipleImageDialogViewModel::class.java)
        // Observed with the view lifecycle because prepareShareFactort touches binding, which
        // exists only while the view does.
        viewModel.shareFactortLiveData.observe(this.viewLifecycleOwner) {
            onFactortReady(it)
        }
        // Observed with the fragment lifecycle; a value set before this call is delivered once the
        // fragment is started.
        shareLiveData.observe(this) {
            onFactortChanged(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Click handlers are wired in initView before the root is returned.
        binding = DataBindingUtil.inflate(inflater, com.nio.pe.niopower.commonbusiness.R.layout.share_multiple_image_dialog_fragment, container, false)
        binding.lifecycleOwner = this@ShareMultipleImageDialogFragment
        initView()
        return binding.root
    }

    private fun initView() {
        initBanner()
        binding.wechat.setOnClickListener { onWechatFriendsClick(it) }
        binding.wechatTimeline.setOnClickListener { onWechatCircleClick(it) }
        binding.cancel.setOnClickListener { onCloseClick(it) }
        binding.save.setOnClickListener { onDownloadClick(it) }

    }

    override fun onResume() {
        super.onResume()
        // A transparent background and MATCH_PARENT size let the layout fill the whole screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = lp
    }

    private fun shareImage(media: SHARE_MEDIA, bitmap: Bitmap) {
        val image = UMImage(activity, bitmap)
        // The image serves as its own thumbnail.
        image.setThumb(image)
        // Only a successful share gives feedback; start, error and cancel are silent.
        PeShareAction(activity)
            .setPlatform(media)
            .withMedia(image)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {

                }

                override fun onResult(platform: SHARE_MEDIA?) {
                    ToastUtil.showToast("分享成功")
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {

                }

                override fun onCancel(platform: SHARE_MEDIA?) {

                }
            }).share()
    }

    private fun onWechatFriendsClick(view: View) {
        // The loading view stays visible until every poster slot is filled.
        if (binding.nplLoading.mLoadingView?.visibility == View.VISIBLE) {
            ToastUtil.showToast("请等待海报加载完毕")
            return
        }
        // With no current bitmap, nothing happens and the dialog stays open; otherwise the click
        // is tracked, the share starts and the dialog closes.
        currentBitmap?.let {
            context?.let {
                TrackerEvent.shareControlsInviteWechatFriendsClick(it)
            }
            shareImage(SHARE_MEDIA.WEIXIN, it)
            dismiss()
        }
    }

    private fun onWechatCircleClick(view: View){
        if (binding.nplLoading.mLoadingView?.visibility == View.VISIBLE) {
            ToastUtil.showToast("请等待海报加载完毕")
            return
        }
        currentBitmap?.let {
            context?.let {
                TrackerEvent.shareControlsInviteWechatDiscoverClick(it)
            }
            shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, it)
            dismiss()
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
        activity?.overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
    }

    private fun onDownloadClick(view: View){
        if (binding.nplLoading.mLoadingView?.visibility == View.VISIBLE) {
            ToastUtil.showToast("请等待海报加载完毕")
        }
        // The click is tracked even when there is no bitmap to save; the save runs only when
        // currentBitmap is non-null.
        context?.let {
            TrackerEvent.shareControlsInviteDownloadClick(it)
        }
        if (null != currentBitmap) {
            downloadImage()
        }
    }

    fun showShareDialog(
        fragmentManager: FragmentManager,
        shareViewWithQRCodeFactort: ShareViewWithQRCodeFactort<Any>
    ) {
        // show() commits asynchronously; the value waits in shareLiveData until the observer in
        // onActivityCreated is added.
        show(fragmentManager, ShareMultipleImageDialogFragment::class.java.simpleName)
        shareLiveData.value = shareViewWithQRCodeFactort
    }
}
