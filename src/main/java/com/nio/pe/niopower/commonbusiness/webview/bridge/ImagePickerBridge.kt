/*
 * Lets a web page pick images or videos, uploads them and returns their server URLs. onActionImpl
 * keeps the completion handler and opens LgGallery from the fragment. onActivityResult receives
 * the pick under REQUEST_OPEN_SELECT_IMAGE and hands it to buildResult. buildResult uploads the
 * files in a GlobalScope coroutine and completes the stored handler with URL and MIME type pairs,
 * or with a failure.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.web.bridge.bean.ImagePickerBean
import com.nio.lego.widget.web.bridge.bean.ImagePickerData
import com.nio.lego.widget.web.bridge.contract.ImagePickerContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.repository.CommunityRepository
import java.io.File
import java.net.URI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 图片、视频选取，返回上传至服务器后的地址。
 */
@WebAction(actionName = "imagePicker")
class ImagePickerBridge : ImagePickerContract() {
    /**
     * Request code that onActivityResult checks to recognise the gallery's result.
     */
    companion object {
        const val REQUEST_OPEN_SELECT_IMAGE = 0x1001
    }

    /**
     * Set by onActionImpl and completed later by onActionImpl, buildResult or onActivityResult;
     * null until the first action.
     */
    private var _completionHandler: CompletionHandler<ArrayList<ImagePickerData>>? = null
    /**
     * Cleared before each upload and filled with one entry per non-empty returned URL.
     */
    val result = arrayListOf<ImagePickerData>()

    private fun buildResult(list: List<MediaItem>?, activity: Activity) {
        if (list != null) {
            val files: ArrayList<File> = arrayListOf()
            list.forEach {
                // File(URI) accepts only absolute file: URIs and throws IllegalArgumentException
                // for any other scheme.
                val url = URI(it.contentUri.toString())
                files.add(File(url))
            }
            val loading = LgToastLoading(activity)
            loading.show()
            result.clear()
            val scope = GlobalScope
            scope.launch {
                try {
                    // 上传图片后返回对应图片地址
                    val uploadImgsResponse =
                        CommunityRepository().uploadFiles(files)
                    // URLs are matched to picked items by position; for example, URLs [a, "", c]
                    // give two entries typed like items 0 and 2.
                    uploadImgsResponse.data?.mUrl?.forEachIndexed { index, s ->
                        if (!s.isNullOrEmpty()) {
                            result.add(ImagePickerData(s, list[index].mimeType))
                        }
                    }
                } catch (e: Exception) {
                    // Any upload exception completes with failure and returns early, so the
                    // success completion below is not sent as well.
                    _completionHandler?.complete(ResultData.buildFail())
                    loading.dismiss()
                    return@launch

                }
                _completionHandler?.complete(ResultData.buildSuccessful<ArrayList<ImagePickerData>>().builderData(result))
                loading.dismiss()
            }
        } else {
            // A null selection fails at once, without showing the loading toast.
            _completionHandler?.complete(ResultData.buildFail())
        }
    }

    override fun onActionImpl(
        imagePickerBean: ImagePickerBean,
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<java.util.ArrayList<ImagePickerData>>
    ) {
        this._completionHandler = completionHandler
        // The gallery can only be opened from a fragment, so without one the call fails
        // immediately.
        if (webviewJSInject.fragment == null) {
            _completionHandler?.complete(ResultData.buildFail())
            return
        }
        val maxSize = imagePickerBean.maxSize
        val type = imagePickerBean.type ?: ""

        // A missing or unknown type falls back to images only.
        val mimeTypes = when (type) {
            "video" -> MimeType.ofVideo()
            "image" -> MimeType.ofImage()
            "all" -> MimeType.ofAll()
            else -> MimeType.ofImage()
        }

        LgGallery
            .newSelection(mimeTypes)
            .setMaxSize(maxSize)
            .openGalleryFromFragment(webviewJSInject.fragment!!, REQUEST_OPEN_SELECT_IMAGE)
    }

    override fun onActivityResult(
        activity: Activity?,
        view: WebView?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(activity, view, requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_OPEN_SELECT_IMAGE -> {
                // Cancelled or other result codes leave the stored handler uncompleted.
                if (Activity.RESULT_OK == resultCode) {
                    val list = LgGallery.getMediaItemsFromResult(intent!!)
                    if (activity != null) {
                        buildResult(list, activity)
                    } else {
                        _completionHandler?.complete(ResultData.buildFail())
                    }
                }
            }
        }
    }
}
