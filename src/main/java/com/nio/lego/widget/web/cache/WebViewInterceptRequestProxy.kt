package com.nio.lego.widget.web.cache

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.nio.lego.widget.web.WebViewSwitch
import java.io.IOException
import java.io.InputStream

object WebViewInterceptRequestProxy {

    private const val assetUrlPrefix = "file:///android_asset/"

    @Throws(IOException::class)
    private fun loadAssetResponse(
        context: Context,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        var stream: InputStream? = null
        try {
            val fileName = url.trim().removePrefix(assetUrlPrefix)
            stream = context.assets.open(fileName)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var response: WebResourceResponse? = null
        try {
            val mimeType = getMimeType(url)
            // UTF-8 is declared for every asset, whatever its type.
            val encoding = "UTF-8"
            response = WebResourceResponse(mimeType, encoding, stream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // the WebView reads the stream later, so it is only closed when no response uses it
        if (response == null) {
            stream?.close()
        }
        return response
    }

    private fun getMimeType(url: String): String {
        val defaultMimeType = "*/*"
        return try {
            val ext = MimeTypeMap.getFileExtensionFromUrl(url)
            if (ext.isNullOrBlank() || ext == "null") {
                defaultMimeType
            } else if (ext == "json") {
                "application/json"
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: defaultMimeType
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultMimeType
        }
    }

    private fun loadRemoteResponse(
        context: Context,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url = request.url.toString()
        val mimeType = getMimeType(url)
        val encoding = "UTF-8"
        var stream: InputStream? = null
        return try {
            // Glide downloads the URL into its disk cache, or reuses a copy already there, and
            // get() waits for the file or throws, which gives null here.
            val file = Glide.with(context)
                .download(url)
                .submit()
                .get() // warning: block current thread
            stream = file.inputStream()
            // The stream is left open for the WebView to read.
            WebResourceResponse(mimeType, encoding, stream)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isAssetRequest(request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return url.startsWith(assetUrlPrefix)
    }

    private fun isImageRequest(request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        return ext == "ico" ||
                ext == "bmp" ||
                ext == "gif" ||
                ext == "jpeg" ||
                ext == "jpg" ||
                ext == "png" ||
                ext == "svg" ||
                ext == "webp"
    }


    /**
     * 拦截请求，asset和图片类型匹配则强制走缓存
     */
    @Throws(IOException::class)
    fun interceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A null view or request means there is nothing to intercept.
        view ?: return null
        request ?: return null
        var webResource: WebResourceResponse? = null
        val context = view.context
        if (WebViewSwitch.isMonitorNetwork) {
            if (isAssetRequest(request)) {
                webResource = loadAssetResponse(context, request)
            }
            if (isImageRequest(request)) {
                // An asset URL with an image extension passes both checks. Its asset stream is
                // closed and its response is replaced by the one loaded through Glide.
                webResource?.data?.close()
                webResource = loadRemoteResponse(context, request)
            }
        }
        // Null is returned when the switch is off or nothing matched, which leaves the request to
        // the default loader.
        return webResource
    }
}
