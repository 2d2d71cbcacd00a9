/*
 * Shows a chat group's QR code and lets the user share or save it. onCreate binds the layout,
 * reads the group id from the launching Intent and observes GroupQRCodeViewModel for the code.
 * When the code arrives, both loading views are hidden and the share button is armed. A press
 * builds an off-screen poster through the inner GroupQRCodeFactory, whose takeUntil turns true
 * only after the avatar and QR images have loaded through Glide. The resulting bitmap goes to
 * shareQRCode, which opens a bottom dialog of channels, each reporting a tracking event through
 * groupchatQrcodeShare.
 */
package com.nio.pe.niopower.community.im.view

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupQrCodeBinding
import com.nio.pe.niopower.community.databinding.CommunityViewGroupQrcodeBinding
import com.nio.pe.niopower.community.im.viewmodel.GroupQRCodeViewModel
import com.nio.pe.niopower.coremodel.im.GroupQRCode
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.ServiceException
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.share.BitmapListener
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment
import com.nio.pe.niopower.niopowerlibrary.share.ShareItem
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCodeFactort
import com.nio.pe.niopower.niopowerlibrary.share.ViewConfig
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.viewmodel.ShareViewModel
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class GroupQRCodeActivity : TransBaseActivity() {
    /**
     * Scoped to this activity through ViewModelProvider(this), so it survives configuration
     * changes; it is first created when onCreate assigns it to the binding.
     */
    private val viewModel: GroupQRCodeViewModel by lazy {
        ViewModelProvider(this).get(GroupQRCodeViewModel::class.java)
    }
    private var mGroupId: String? = null
    private var mGroupType: String? = null
    private var mIvGroupAvatar: ImageView? = null
    private var mTvGroupName: TextView? = null
    private var mIvGroupQrCode: SquareImageView? = null
    private var mTvGenerateTime: TextView? = null
    private var mLvGroupLoading: NioPowerLoadingView? = null
    private var mGroupRrcodeLayout: ConstraintLayout? = null
    private var mRequestManager: RequestManager? = null

    /**
     * UI数据
     */
    private var mQRImageWidth: Int = 0
    private var mQRImageHeight: Int = 0

    private var disposables: CompositeDisposable? = CompositeDisposable()
    private lateinit var binding: CommunityActivityGroupQrCodeBinding
    /**
     * Order matters: binding must exist before initView reads binding.avatarImage, and initView
     * must run before showProgress, which dereferences mLvGroupLoading with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_group_qr_code)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        initToolBar()
        initView()
        showProgress()
        initData()
        loadData()
    }

    private fun loadData() {
    }

    private fun isCommunityGroup(): Boolean {
        return true
    }


    /**
     * The back button delegates to onBackPressed, so it behaves the same as the system back key.
     */
    private fun initToolBar() {
        val navigationBarView = findViewById<CommonNavigationBarView>(R.id.navigation_bar_group_qr)
        navigationBarView.setTitle("群二维码")
        navigationBarView.setLineVisibility(false)
        navigationBarView.setBackListener { onBackPressed() }
    }

    private fun initView() {
        // Square QR side is two thirds of the screen width minus both side margins, truncated by
        // integer division; e.g. 1080 px width and a 40 px margin give (1080 - 80) * 2 / 3 = 666.
        mQRImageHeight = (DisplayUtil.getScreenWidthPixels(this) -
                resources.getDimensionPixelSize(R.dimen.zxing_group_qcode_margin_left_right) * 2) * 2 / 3
        mQRImageWidth = mQRImageHeight
        mIvGroupAvatar = findViewById(R.id.iv_group_avatar)
        mTvGroupName = findViewById(R.id.tv_group_name)
        mIvGroupQrCode = findViewById(R.id.iv_group_qr_code)
        mTvGenerateTime = findViewById(R.id.tv_group_generate_time)
        mLvGroupLoading = findViewById(R.id.lv_group_loading_view)
        mGroupRrcodeLayout = findViewById(R.id.ll_group_qrcode_background)
        mRequestManager = Glide.with(this)
        binding.avatarImage.setDefaultAvatar(R.drawable.community_default_group)
    }

    /**
     * Requires initView to have run, because the view reference is forced with !!.
     */
    private fun showProgress() {
        mLvGroupLoading!!.showLoading()
    }

    private fun hideProgress() {
        mLvGroupLoading!!.hide()
    }

    /**
     * With no Intent it returns early and leaves the loading view showing; a missing or blank
     * group id shows an error toast and closes the screen.
     */
    private fun initData() {
        val intent = this.intent
        if (intent == null) {
            return
        }
        val data = intent.data
        val groupId = intent.getStringExtra(KEY_GROUP_ID)
        if (groupId.isNullOrBlank()) {
            ToastUtil.showToast("参数有错误")
            finish()
        } else {
            binding.loadingView.showLoading()
            // Every emission reinstalls the share listener, so a click always uses the latest QR
            // code; a null emission leaves clicks doing nothing.
            viewModel.getGroupQRCode(groupId).observe(this) {
                binding.loadingView.hide()
                hideProgress()
                binding.shareButton.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        it?.let { qrCode ->
                            val factort = GroupQRCodeFactory(qrCode)
                            // A new factory is built per click; each bitmap it reports is kept in
                            // shareImage and opens the channel dialog.
                            factort.addBitmapListener(object : BitmapListener {
                                override fun upBitmapIndex(index: Int, bitmap: Bitmap) {
                                    shareImage = bitmap
                                    shareQRCode(bitmap)
                                }
                            })
                            factort.startcreateView(this@GroupQRCodeActivity)
                        }
                    }
                })
            }
        }
    }

    private fun refreshCode(url: String) {
        mIvGroupQrCode!!.setUrl(url)
    }

    /**
     * Asks for storage permissions first; only on grant does it snapshot the QR layout to a JPEG
     * at getSavePath and register it with the gallery.
     */
    private fun saveCurrentPicture() {
        this.checkPermission(REQUEST_CODE_PERMISSION_STORAGE,
            LIST_PERMISSION_STORAGE,
            object : CommonBaseActivity.IPermissionCallback {
                override fun onDenied() {
                    showDenyPermissionDialog(getString(com.nio.gallery.R.string.camera_external_storage_permission_need))
                }

                override fun onGranted() {
                    // The drawing cache must be enabled and built before drawingCache returns a
                    // bitmap of the current layout.
                    mGroupRrcodeLayout!!.isDrawingCacheEnabled = true
                    mGroupRrcodeLayout!!.buildDrawingCache()
                    val bitmap = mGroupRrcodeLayout!!.drawingCache
                    val savePath = getSavePath()
                    try {
                        // Quality 100 is the highest JPEG quality; a failed open is only logged,
                        // and the exists check below then skips the gallery export.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, FileOutputStream(savePath))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val file = File(savePath)
                    if (file.exists()) {
                        exportToGallery(applicationContext, file)
                    }
                    mGroupRrcodeLayout!!.destroyDrawingCache()
                    bitmap.recycle()
                }
            },
            getString(R.string.niopower_record_image_permission_notice))
    }

    /**
     * Uses the app-specific external files dir, or a fixed fallback when that is unavailable, then
     * a fixed subfolder; the name is the prefix plus a yyyy-MM-dd-HH-mm stamp and ".jpeg", so two
     * saves in the same minute get the same path.
     */
    fun getSavePath(): String {
        var path: String
        val parentFile = getExternalFilesDir(null)
        path = if (parentFile != null) {
            parentFile.absolutePath + '/'.toString() + "invite" + '/'.toString()
        } else {
            "/sdcard" + '/'.toString() + "invite" + '/'.toString()
        }
        try {
            // mkdirs returns false without throwing when the folder already exists; any error here
            // is swallowed and surfaces later when the file is opened.
            File(path).mkdirs()
        } catch (e: Throwable) {
        }
        path += IVITE_QCODE + SimpleDateFormat("yyyy-MM-dd-HH-mm",
            Locale.getDefault()).format(Date(System.currentTimeMillis())) + DEFAULT_SUFIX
        return path
    }

    /**
     * 通知系统图库扫描，保存图片到相册
     */
    private fun exportToGallery(context: Context, file: File) {
        // Below API 19 it broadcasts a mount event so the whole storage is rescanned; from 19 on
        // it inserts a MediaStore row for the file and broadcasts a scan of that single file.
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion < 19) { // 4.4以前，可通过发送广播来通知系统去扫描SD卡
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())))
        } else { // 4.4以后
            // 第一步，把文件插入到系统图库
            val values = ContentValues(2)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values)
            var uri2: Uri? = null
            uri2 = if (apiVersion >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context,
                    context.packageName + FILE_PROVIDER,
                    file)
            } else {
                Uri.parse("file://" + file.absolutePath)
            }
            // 第二步，通过发送广播来通知系统图库扫描该张图片
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2))
        }
    }

    /**
     * Shares through the social library with the image reused as its own thumbnail; only success
     * shows a toast, while cancel, error and start are ignored.
     */
    private fun shareImage(type: SHARE_MEDIA, bitmap: Bitmap) {
        val umImage = UMImage(this, bitmap)
        umImage.setThumb(umImage)
        PeShareAction(this)
            .setPlatform(type)
            .withMedia(umImage)
            .setCallback(object : UMShareListener {
                override fun onResult(platform: SHARE_MEDIA?) {
                    ToastUtil.showToast("分享成功")
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                }

                override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                }

                override fun onStart(platform: SHARE_MEDIA?) {
                }
            })
            .share()
    }

    /**
     * Last poster bitmap produced by the factory; Kotlin lets this property share its name with
     * the shareImage function.
     */
    internal var shareImage: Bitmap? = null
    /**
     * Builds four channel items: two Weixin targets, in-app chat and save to gallery. External
     * channels are tracked at once with an empty group chat id, while in-app chat is tracked only
     * from the chat picker's result.
     */
    internal fun shareQRCode(bitmap: Bitmap) {
        val shareLists: ArrayList<ShareItem> = ArrayList()
        shareLists.add(ShareItem(R.drawable.niopower_wechat, "微信", View.OnClickListener {
            ShareViewModel.obtain(this).shareToWeixin(this, bitmap)
            groupchatQrcodeShare("", "微信")
        }))
        shareLists.add(ShareItem(R.drawable.niopower_wechat_timeline, "朋友圈", View.OnClickListener {
            ShareViewModel.obtain(this).shareToWeixinCircle(this, bitmap)
            groupchatQrcodeShare("", "朋友圈")
        }))

        shareLists.add(ShareItem(R.drawable.niopower_pechat, "聊天", View.OnClickListener {
            bitmap?.let { shareTIM(it) }
        }))
        shareLists.add(ShareItem(R.drawable.niopower_save, "保存", View.OnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // insertImage returns the new content URI as a string, or null on failure, which picks
            // the toast; the title is the current millisecond time, and tracking runs whether or
            // not the save worked.
            val insertImage = MediaStore.Images.Media.insertImage(this.contentResolver,
                bitmap,
                currentTimeMillis.toString(),
                "")
            if (insertImage != null) {
                ToastUtil.showToast("已保存到相册")
            } else {
                ToastUtil.showToast("保存失败")
            }
            groupchatQrcodeShare("", "保存")
        }))
        val shareTypeDialogFragment = ShareDialogBottomFragment.newInstance()
        val supportFragmentManager = this.supportFragmentManager
        shareTypeDialogFragment.showWithItems(shareLists, supportFragmentManager)
    }

    /**
     * Forwards the chosen chat id, which may be empty, and the channel label to the tracking
     * event.
     */
    fun groupchatQrcodeShare(groupchatid: String, sharingchannels: String) {
        TrackerEvent.groupchatQrcodeShare(this,
            groupchatid,
            sharingchannels)
    }

    /**
     * The result listener is registered before navigating so the picker's reply under request code
     * 100 reaches it. The bitmap is written into MediaStore and its URI string is passed to the
     * picker as "imageurl". The message text is the fixed prefix plus the group name taken from
     * the ViewModel's current value.
     */
    private fun shareTIM(bitmap: Bitmap) {
        addonActivityResultLisenter(object : CommonBaseActivity.onActivityResultLisenter(100) {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Any OK result shows the sent toast, but tracking happens only when the picker
                // returns an "im_userid" extra.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val chartid = data.getStringExtra("im_userid")
                        if (null != chartid) {
                            groupchatQrcodeShare(chartid, "聊天")
                        }
                    }
                    ToastUtil.showToastInMiddle(this@GroupQRCodeActivity, "已发送")
                }
            }
        })
        val currentTimeMillis = System.currentTimeMillis()
        val imageUrl = MediaStore.Images.Media.insertImage(getContentResolver(),
            bitmap,
            currentTimeMillis.toString(),
            "")
        val qrCode = viewModel.qrCode.value
        var groupName = qrCode?.groupName
        ARouter.getInstance().build("/community/ChoiceChatUserActivity")
            .withString("action", "Share")
            .withString("imageurl", imageUrl)
            .withString("context_str", "[群二维码] " + groupName).navigation(this, 100)
    }

    /**
     * Hides the progress view. For a ServiceException it shows the server message only for the
     * forbidden-group code with a non-empty message, yet finishes for any ServiceException; other
     * throwables leave the screen open.
     */
    fun handleThrowable(throwable: Throwable?) {
        hideProgress()
        if (throwable is ServiceException) {
            if (CODE_FORBIDDEN_GROUP_OPERATION == throwable.resultCode()) {
                if (!TextUtils.isEmpty(throwable.message())) {
                    ToastUtil.showToast(throwable.message())
                }
            }
            finish()
        }
    }


    /**
     * Inner class so it can call the activity's loadImage and loadImage2; it renders a single
     * poster for the one GroupQRCode it was given.
     */
    inner class GroupQRCodeFactory : ShareViewWithQRCodeFactort<GroupQRCode> {
        private var qrCode: GroupQRCode
        /**
         * Both readiness flags start false and are replaced by the loaders' LiveData once the view
         * is created.
         */
        private var groupAvatarImage = MutableLiveData<Boolean>(false)
        private var groupQRCodeImage = MutableLiveData<Boolean>(false)

        constructor(data: GroupQRCode) : super() {
            this.qrCode = data
        }

        override fun getViewConfig(): ViewConfig {
            // Poster layout size passed to the shared factory base.
            return ViewConfig(375f, 667f)
        }

        override fun list(): List<GroupQRCode> {
            // Exactly one item, so createViewByChild's data is the same object as qrCode.
            return listOf(qrCode)
        }

        override fun createViewByChild(context: Context, data: GroupQRCode, index: Int): View? {
            val binding: CommunityViewGroupQrcodeBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.community_view_group_qrcode,
                    null,
                    false)
            binding.groupNameText.text = qrCode.groupName
            // With availableDays 7 the text reads the fixed prefix, then "7", then the days suffix
            // with the expiry date formatted as MM月dd日 in parentheses.
            val formatDate = DateTimeUtil.formatDate(qrCode.expireDate, "MM月dd日")
            binding.generateTimeText.text =
                "该二维码" + qrCode.availableDays + "天内(" + formatDate + ")有效"

            // With no avatar URL the flag is set true at once, so the poster waits only for the QR
            // image.
            qrCode.groupAvatar.orEmpty().let {
                if (!it.isNullOrBlank()) {
                    groupAvatarImage =
                        loadImage(context, it, binding.avatarView)
                } else {
                    groupAvatarImage.value = true
                }
            }
            // When the QR URL is null the flag stays false, so takeUntil never returns true for
            // this poster.
            qrCode.qrCode?.let {
                groupQRCodeImage =
                    loadImage2(context, it, binding.qrCodeImage)
            }
            return binding.root
        }

        override fun takeUntil(): Boolean {
            // True only when both images have reported loaded; a null value, meaning a load that
            // has not finished or never succeeded, counts as not ready.
            return groupAvatarImage.value == true && groupQRCodeImage.value == true
        }
    }

    /**
     * Loads the avatar circle-cropped into a Glide CustomTarget. The returned LiveData holds no
     * value until the image is set, which makes it true; a clear makes it false. A failed load
     * leaves it empty, since onLoadFailed is not overridden.
     */
    fun loadImage(
        context: Context,
        posterUrl: String,
        imageView: ImageView,
    ): MutableLiveData<Boolean> {
        val returnData = MutableLiveData<Boolean>()
        Glide.with(context).load(posterUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(object :
                CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    returnData.value = false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    imageView.setImageDrawable(resource)
                    returnData.value = true
                }
            })
        return returnData
    }

    /**
     * Same as loadImage but without the circle crop, so the QR code's square modules stay intact.
     */
    fun loadImage2(
        context: Context,
        posterUrl: String,
        imageView: ImageView,
    ): MutableLiveData<Boolean> {
        val returnData = MutableLiveData<Boolean>()
        Glide.with(context).load(posterUrl).into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                returnData.value = false
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                imageView.setImageDrawable(resource)
                returnData.value = true
            }
        })
        return returnData
    }

    /**
     * Clearing and then nulling the container makes any later call here skip the clear.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposables != null) {
            disposables!!.clear()
            disposables = null
        }
    }

    companion object {
        ///////////////////////////////////////////////////////////////////////////
        // Intacnt中取数据KEY
        ///////////////////////////////////////////////////////////////////////////
        private const val KEY_GROUP_ID = "key_group_id"
        ///////////////////////////////////////////////////////////////////////////
        // 响应码
        ///////////////////////////////////////////////////////////////////////////
        private const val CODE_FORBIDDEN_GROUP_OPERATION = "forbidden_group_operation"

        ///////////////////////////////////////////////////////////////////////////
        // 其他常量
        ///////////////////////////////////////////////////////////////////////////
        private const val REQUEST_CODE_PERMISSION_STORAGE = 100
        private const val IVITE_QCODE = "invite_qcode"
        private const val DEFAULT_SUFIX = ".jpeg"
        private const val FILE_PROVIDER = ".fileprovider"
        private const val SCHEMA_QRCODE_URI = "nio://community/qr_code"

        /**
         * Intent-based entry point; it puts the group id under the key that initData reads.
         */
        fun start(context: Context, groupId: String) {
            val intent = Intent(context, GroupQRCodeActivity::class.java)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivity(intent)
        }

        ///////////////////////////////////////////////////////////////////////////
        // 权限
        ///////////////////////////////////////////////////////////////////////////
        private val LIST_PERMISSION_STORAGE: MutableList<String> = ArrayList()

        /**
         * Fills the permission list once, at class initialization, with the read and write storage
         * permissions used by saveCurrentPicture.
         */
        init {
            LIST_PERMISSION_STORAGE.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            LIST_PERMISSION_STORAGE.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }


    }
}
