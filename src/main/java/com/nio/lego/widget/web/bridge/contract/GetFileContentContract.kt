/*
 * Forwards the getFileContent bridge call to a subclass as is: the raw JSON payload, which may be
 * null, goes to onActionImpl together with the completion handler. The subclass completes the
 * handler later with the file content as a String, or with null.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 获取本地文件内容
 * </pre>
 */
abstract class GetFileContentContract : BaseWebBridgeAsync<String?>() {

    companion object {
        const val BRIDGE_NAME = "getFileContent"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<String?>
    ) {
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<String?>
    )
}
