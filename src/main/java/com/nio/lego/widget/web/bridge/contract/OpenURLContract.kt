/*
 * Handles openURL asynchronously. onAction takes the string under BaseBridge.DATA from the params,
 * logs it, and forwards it with the handler to the subclass, which picks the result type T.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class OpenURLContract<T> : BaseWebBridgeAsync<T>() {
    companion object {
        const val BRIDGE_NAME = "openURL"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<T>
    ) {
        val url = params?.getString(BaseBridge.DATA)
        // The URL is logged under the tag OpenURLBridge before the null check, so a call with no
        // params still leaves a log entry reading null.
        MpWebLog.d("OpenURLBridge", "openURL --> $url")
        url?.let {
            onActionImpl(webviewJSInject, it, completionHandler)
        }
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, url: String, completionHandler: CompletionHandler<T>)

}
