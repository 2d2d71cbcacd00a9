/*
 * Forwards the deleteFiles bridge call to a subclass unchanged: the raw JSON payload, possibly
 * null, and the completion handler go straight to onActionImpl, which must parse the payload
 * itself and complete the handler with an untyped result.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 删除文件
 * </pre>
 */
abstract class DeleteFilesContract : BaseWebBridgeAsync<Any?>() {
    companion object {
        const val BRIDGE_NAME = "deleteFiles"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<Any?>
    ) {
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<Any?>
    )
}
