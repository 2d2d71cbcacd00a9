/*
 * Turns the downloadBox bridge payload into a DownloadBoxBean for subclasses and leaves the result
 * type T to the subclass. onAction parses only when a payload exists and otherwise completes the
 * handler itself with a failure, so onActionImpl is never reached without a payload.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.DownloadBoxBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class DownloadBoxContract<T> : BaseWebBridgeAsync<T>() {

    companion object {
        const val BRIDGE_NAME = "downloadBox"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<T>
    ) {
        if (data != null) {
            val download =
                Gson().fromJson(data.toString(), DownloadBoxBean::class.java)
            onActionImpl(webviewJSInject, download, completionHandler)
        } else {
            // Without a payload nothing is parsed, and the failure result is sent at once.
            completionHandler.complete(ResultData.buildFail())
        }
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        download: DownloadBoxBean,
        completionHandler: CompletionHandler<T>
    )
}
