/*
 * Parses "uploadCdn" arguments into an UploadCdnBean and delegates to the subclass with the
 * completion handler, leaving the result type T to the subclass. If the arguments are absent, the
 * handler completes immediately with ResultData.buildFail() and onActionImpl is skipped.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.UploadCdnBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class UploadCdnContract<T> : BaseWebBridgeAsync<T>() {
    companion object {
        const val BRIDGE_NAME = "uploadCdn"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?, completionHandler: CompletionHandler<T>) {
        // Without arguments there is nothing to parse, so the call fails at once instead of
        // building a default bean.
        if (obj != null) {
            val uploadCdnBean = Gson().fromJson(obj.toString(), UploadCdnBean::class.java)
            onActionImpl(webviewJSInject, uploadCdnBean, completionHandler)
        } else completionHandler.complete(ResultData.buildFail())

    }

    /**
     * The subclass owns this handler and must complete it itself, on both its success and error
     * paths.
     */
    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, uploadCdnBean: UploadCdnBean, completionSuccess: CompletionHandler<T>)
}
