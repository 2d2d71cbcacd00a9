/*
 * Passes the getLocation bridge call straight to a subclass and leaves payload parsing to
 * onActionImpl. That method receives the possibly null JSON object and finishes asynchronously by
 * completing the handler with a WebLocationBean or null.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.WebLocationBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetLocationContract : BaseWebBridgeAsync<WebLocationBean?>() {

    companion object {
        const val BRIDGE_NAME = "getLocation"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<WebLocationBean?>
    ) {
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?,
        completionHandler: CompletionHandler<WebLocationBean?>
    )
}
