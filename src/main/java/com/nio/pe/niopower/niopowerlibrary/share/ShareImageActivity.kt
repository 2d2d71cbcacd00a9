/*
 * Previews one image full screen and lets the user share it to WEIXIN or WEIXIN_CIRCLE, save it to
 * the gallery, or close. start passes a shown-image URI string and an optional share-image URI
 * string as extras. onCreate decodes them into bitmaps through MediaStore, shows the first and
 * then deletes both sources, so afterwards the bitmap fields hold the only copies. Any failure
 * while loading or deleting is reported to TouchQos and finishes the activity before initView
 * runs, so the click handlers only run once both lateinit bitmaps are set. The share buttons hand
 * a bitmap to PeShareAction and close at once, while save inserts shareBitmap into MediaStore and
 * keeps the screen open.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerActivityShareImageBinding
import com.nio.pe.niopower.qos.TouchQos
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File

class ShareImageActivity : TransBaseActivity() {

    private lateinit var binding: NiopowerActivityShareImageBinding
    private var showImagePath: String? = null
    /**
     * Null or empty means there is no separate share image, and onCreate then reuses showBitmap as
     * shareBitmap.
     */
    private var shareImagePath: String? = null
    private lateinit var showBitmap: Bitmap
    private lateinit var shareBitmap: Bitmap

    companion object {
        private const val SHOW_IMAGE_KEY = "showImage"
        private const val SHARE_IMAGE_KEY = "shareImage"

        /**
         * The empty default for shareImage is what selects sharing the shown image.
         */
        fun start(context: Context, showImage: String, shareImage: String = "") {
            val intent = Intent(context, ShareImageActivity::class.java)
            intent.putExtra(SHOW_IMAGE_KEY, showImage)
            intent.putExtra(SHARE_IMAGE_KEY, shareImage)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.niopower_activity_share_image)
        binding.lifecycleOwner = this

        showImagePath = intent.getStringExtra(SHOW_IMAGE_KEY)
        shareImagePath = intent.getStringExtra(SHARE_IMAGE_KEY)

        val showImageUrl = Uri.parse(showImagePath)
        val shareImageUrl = Uri.parse(shareImagePath)
        try {
            showBitmap = MediaStore.Images.Media.getBitmap(contentResolver, showImageUrl)
            // Without a separate share image the shown image is shared and saved
            shareBitmap = if (shareImagePath.isNullOrEmpty()) showBitmap else MediaStore.Images.Media.getBitmap(contentResolver, shareImageUrl)

            // Both bitmaps are decoded before either source is deleted, and an exception from
            // display or deletion also lands in the catch and closes the screen.
            binding.image.setImageBitmap(showBitmap)

            /**清理占用资源**/
            deleteUri(this, showImageUrl)
            deleteUri(this, shareImageUrl)
        } catch (e: Exception) {
            // A failed load is reported and the screen closes, as there is nothing to share or save.
            TouchQos.reportThrowable("cat25", e)
            finish()
            return
        }
        initView()
    }

    private fun shareImage(platform: SHARE_MEDIA, bitmap: Bitmap) {
        val umImage = UMImage(this, bitmap)
        // The image serves as its own thumbnail.
        umImage.setThumb(umImage)
        // Only a successful result shows a toast; the start, error and cancel callbacks do
        // nothing.
        PeShareAction(this).setPlatform(platform).withMedia(umImage).setCallback(object : UMShareListener {
            override fun onStart(media: SHARE_MEDIA?) {

            }

            override fun onResult(media: SHARE_MEDIA?) {
                ToastUtil.showToast("分享成功")
            }

            override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {

            }

            override fun onCancel(media: SHARE_MEDIA?) {

            }

        }).share()
    }

    fun deleteUri(context: Context, uri: Uri) {
        if (uri.toString().startsWith("content://")) {
            // uri为content类型
            context.contentResolver.delete(uri, null, null)
        } else {
            // uri为file类型
            val file = File(getRealFilePath(context, uri))
            if (file.exists() && file.isFile) {
                file.delete()
            }
        }
    }

    /**
     * Returns the path directly for a URI with no scheme or a file scheme, and queries the DATA
     * column of the first row for a content scheme. It returns null for a null URI, any other
     * scheme, an empty cursor or a missing column.
     */
    fun getRealFilePath(context: Context, uri: Uri?): String? {
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null) data = uri.path else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex yields -1 when the column is absent.
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return data
    }

    fun initView() {
        binding.wechatButton.setOnClickListener {
            TrackerEvent.shareControlsWechatFriendsClick(this)
            // When no share path was given, shareBitmap already is showBitmap, so in that case
            // both branches share the same image.
            if (!shareImagePath.isNullOrEmpty()) {
                shareImage(SHARE_MEDIA.WEIXIN, shareBitmap)
                // finish runs straight after share() returns, without waiting for the callback.
                finish()
            } else {
                shareImage(SHARE_MEDIA.WEIXIN, showBitmap)
                finish()
            }
        }
        binding.wechatTimelineButton.setOnClickListener {
            if (!shareImagePath.isNullOrEmpty()) {
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap)
                finish()
            } else {
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, showBitmap)
                finish()
            }
        }
        binding.saveButton.setOnClickListener {
            // Both images must have been loaded
            showBitmap
            // insertImage returns null on failure, and the image is stored with no title or
            // description.
            val insertImage = MediaStore.Images.Media.insertImage(this.contentResolver, shareBitmap, null, null)
            ToastUtil.showToast(if (insertImage != null) "已保存到相册" else "保存失败")
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
    }

}
