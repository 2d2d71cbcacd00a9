/*
 * Adapts the closeKeyboard bridge call for subclasses: the incoming JSON payload is ignored, and
 * the result that onActionImpl builds is returned directly.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class CloseKeyboardContract : BaseWebBridgeSync<Any>() {

    companion object {
        const val BRIDGE_NAME = "closeKeyboard"
    }
    /**
     * The data argument is dropped, so the result depends only on the webview.
     */
    override fun onAction(webviewJSInject: WebviewJSInject, data: JSONObject?): ResultData<Any> {
        return onActionImpl(webviewJSInject)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): ResultData<Any>
}
