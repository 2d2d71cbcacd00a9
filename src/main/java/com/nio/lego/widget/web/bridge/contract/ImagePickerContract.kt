/*
 * Handles the asynchronous imagePicker call. onAction parses the params into an ImagePickerBean
 * with Gson and passes it, with the handler, to the subclass, which is left to complete the
 * handler with a list of ImagePickerData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.ImagePickerBean
import com.nio.lego.widget.web.bridge.bean.ImagePickerData
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject
import java.util.ArrayList

abstract class ImagePickerContract : BaseWebBridgeAsync<ArrayList<ImagePickerData>>() {
    companion object {
        const val BRIDGE_NAME = "imagePicker"

        /**
         * String values naming which kinds of media a pick covers; onAction itself never reads
         * them.
         */
        const val MIME_TYPE_IMAGE = "image"
        const val MIME_TYPE_VIDEO = "video"
        const val MIME_TYPE_ALL = "all"
    }


    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<ArrayList<ImagePickerData>>
    ) {
        // Null params are replaced by an empty JSON object, so Gson returns a bean with unset
        // fields rather than null.
        val imagePickerBean = Gson().fromJson(params?.toString() ?: "{}", ImagePickerBean::class.java)
        onActionImpl(imagePickerBean, webviewJSInject, completionHandler)
    }

    abstract fun onActionImpl(
        bean: ImagePickerBean,
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<ArrayList<ImagePickerData>>
    )
}
