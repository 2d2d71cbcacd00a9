/*
 * Runs a gallery pick in its own activity and hands the result back to the activity that started
 * it. onCreate reads max_size, mine_type and upload_cdn into fields, then calls the subclass's
 * openGallery. Subclasses fill galleryData and call finishResult, and the bitmap helpers load a
 * picked image and encode it as JPEG Base64.
 */
package com.nio.lego.widget.web.bridge.proxy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.web.bridge.bean.GalleryData
import com.nio.lego.widget.web.webview.utils.checkIsOpaque
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import org.json.JSONObject

/**
 * Gallery代理
 * 外部应用结果返回需要做代理转接
 */
abstract class BaseGalleryProxyActivity : FragmentActivity() {

    companion object {

        const val MAX_SIZE = "max_size"
        const val MINE_TYPE = "mine_type"
        const val UPLOAD_CDN = "upload_cdn"
        const val UPLOAD_CDN_TRUE = "true"

        const val IMAGE = "image"
        const val VIDEO = "video"
        const val ALL = "all"
        const val IO_BUFFER_SIZE = 1024
        const val REQUEST_CODE = 0x3333
    }

    /**
     * These defaults hold until onCreate sets the fields, which happens before openGallery is
     * called.
     */
    var maxSize = 1
    var mineType: String? = ""

    var isUploadCdn: Boolean? = false
    var galleryData = GalleryData()

    /**
     * 拉起系统 gallery
     */
    abstract fun openGallery();

    /**
     * With no JSON string, this checks the URI query first and then the boolean extra; otherwise
     * it parses the JSON, and a malformed string gives false. For example, a query of
     * upload_cdn=true returns true without looking at the extras.
     */
    private fun compatGetBooleanParam(key: String, param: String?): Boolean {
        if (TextUtils.isEmpty(param)) {
            var isUpdateCdn = intent.data?.checkIsOpaque()?.getBooleanQueryParameter(key, false)
            // 链接中未取到时回退到 intent extra
            if (isUpdateCdn == null || isUpdateCdn == false) {
                isUpdateCdn = intent.getBooleanExtra(key, false)
            }
            return isUpdateCdn
        } else {
            try {
                return JSONObject(param!!).optBoolean(key, false)
            } catch (e: Exception) {
                return false
            }
        }
    }

    /**
     * The lookup order is the same as for booleans, but an empty URI value also falls back to the
     * extra, and a missing extra becomes an empty string, so the result is never null.
     */
    private fun compatGetStringParam(key: String, param: String?): String {
        if (TextUtils.isEmpty(param)) {
            var realParam = intent.data?.checkIsOpaque()?.getQueryParameter(key)
            // 链接中未取到时回退到 intent extra
            if (TextUtils.isEmpty(realParam)) {
                realParam = intent.getStringExtra(key)
                if (realParam.isNullOrEmpty()) {
                    realParam = ""
                }
            }
            return realParam!!
        } else {
            try {
                return JSONObject(param!!).optString(key, "")
            } catch (e: Exception) {
                return ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getStringExtra("flutter_params_key")
        val maxSizeValue = compatGetStringParam(MAX_SIZE, param)
        if (TextUtils.isEmpty(maxSizeValue)) {
            maxSize = 1
        } else {
            // A value such as "abc" falls back to 1 and "9" gives 9, with no bound applied.
            maxSize = maxSizeValue.toIntOrNull() ?: 1
        }
        val mineTypeVal = compatGetStringParam(MINE_TYPE, param)
        mineType = if (TextUtils.isEmpty(mineTypeVal)) {
            IMAGE
        } else {
            mineTypeVal
        }
        isUploadCdn = compatGetBooleanParam(UPLOAD_CDN, param)
        openGallery()
    }

    open fun finishResult() {
        val intent = Intent()
        intent.putExtra("PAGE_WEB_INTENT", galleryData)
        // The caller receives REQUEST_CODE as the result code rather than RESULT_OK.
        setResult(REQUEST_CODE, intent)
        finish()
    }

    @Throws(FileNotFoundException::class)
    fun getLocalOrNetBitmap(uri: Uri?): Bitmap? {
        if (uri == null) {
            return null
        }
        val contentResolver = contentResolver
        val options = BitmapFactory.Options()
        // RGB_565 stores two bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // Returns null if the resolver gives no stream or decoding fails, and a missing file
        // throws FileNotFoundException.
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * 把图片转为Base64
     */
    fun bitmap2Base64(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        var result: String? = null
        val bos = ByteArrayOutputStream()
        try {
            // Quality 30 keeps the Base64 string small, and an IOException leaves the result null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bos)
            bos.flush()
            bos.close()
            val bitmapBytes = bos.toByteArray()
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }
}
