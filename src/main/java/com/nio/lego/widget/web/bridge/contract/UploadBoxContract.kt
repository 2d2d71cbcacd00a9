/*
 * Parses "uploadBox" arguments into an UploadBoxBean and passes it, with the completion handler,
 * to the subclass, which defines the result type T. If the page sends no arguments, the handler
 * completes at once with a fail result and the subclass is never called.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.UploadBoxBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class UploadBoxContract<T> : BaseWebBridgeAsync<T>() {
    companion object {
        const val BRIDGE_NAME = "uploadBox"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?, completionHandler: CompletionHandler<T>) {
        // A null obj is not replaced with an empty object here, unlike the share and selectImage
        // contracts. It fails the call immediately instead.
        if (obj != null) {
            val uploadBoxBean = Gson().fromJson(obj.toString(), UploadBoxBean::class.java)
            onActionImpl(webviewJSInject, uploadBoxBean, completionHandler)
        } else completionHandler.complete(ResultData.buildFail())

    }

    /**
     * The subclass receives the same handler that the null path completes with failure, so it must
     * report its own success or failure through it.
     */
    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, uploadBoxBean: UploadBoxBean, completionSuccess: CompletionHandler<T>)
}
