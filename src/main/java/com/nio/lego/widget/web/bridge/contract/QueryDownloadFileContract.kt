/*
 * Handles queryDownloadFile asynchronously by passing the raw, possibly null, JSON params and the
 * handler straight to the subclass. Nothing is parsed or checked here, so onActionImpl is left to
 * read the params and complete the handler with a DownloadFileBean.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.DownloadFileBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * 获取下载文件路径
 **/
abstract class QueryDownloadFileContract: BaseWebBridgeAsync<DownloadFileBean>() {
    companion object {
        const val BRIDGE_NAME = "queryDownloadFile"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<DownloadFileBean>
    ) {
        onActionImpl(webviewJSInject, params, completionHandler)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, params: JSONObject?, completionHandler: CompletionHandler<DownloadFileBean>)
}
