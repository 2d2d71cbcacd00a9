/*
 * Parses the confirm bridge payload into a ConfirmParam and passes it, with the caller's
 * completion handler, to a subclass. onAction logs the raw payload, converts it with Gson, then
 * wraps the onActionImpl call in runOnUI. Subclasses answer later by completing the handler with a
 * ConfirmButtonParam or null.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.ConfirmButtonParam
import com.nio.lego.widget.web.bridge.bean.ConfirmParam
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ConfirmBridgeContract : BaseWebBridgeAsync<ConfirmButtonParam?>() {

    companion object {
        const val BRIDGE_NAME = "confirm"
    }
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<ConfirmButtonParam?>
    ) {
        MpWebLog.d("ConfirmBridgeContract params = $params")
        // A null payload is replaced by an empty object, so Gson still receives a valid JSON
        // object and produces a ConfirmParam.
        val confirmParam = Gson().fromJson((params ?: JSONObject()).toString(), ConfirmParam::class.java)
        runOnUI {
            onActionImpl(webviewJSInject, confirmParam, completionHandler)
        }
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        params: ConfirmParam,
        completionHandler: CompletionHandler<ConfirmButtonParam?>
    )
}
