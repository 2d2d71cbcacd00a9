/*
 * Handles openPdf asynchronously. onAction reads the string stored under BaseBridge.DATA in the
 * params, logs it, and passes it with the handler to the subclass; each subclass chooses the
 * result type T.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class OpenPdfContract<T> : BaseWebBridgeAsync<T>() {
    companion object {
        const val BRIDGE_NAME = "openPdf"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<T>
    ) {
        // JSONObject.getString throws when the key is absent, so url is null only when params
        // itself is null, and in that case onActionImpl is not called.
        val url = params?.getString(BaseBridge.DATA)
        MpWebLog.d("OpenPdfContract", "openPdf --> $url")
        url?.let {
            onActionImpl(webviewJSInject, it, completionHandler)
        }
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, url: String, completionHandler: CompletionHandler<T>)

}
