/*
 * Passes the downloadFile bridge call through to a subclass without parsing: onActionImpl receives
 * the raw, possibly null JSON payload and completes the handler asynchronously with a
 * DownloadFileBean or null. No logging, validation or thread switching happens here, so those are
 * left to the subclass.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.DownloadFileBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class DownloadFileContract : BaseWebBridgeAsync<DownloadFileBean?>() {

    companion object {
        const val BRIDGE_NAME = "downloadFile"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<DownloadFileBean?>
    ) {
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<DownloadFileBean?>
    )
}
