/*
 * Handles the synchronous "showLoading" bridge call by delegating to the subclass, then answers
 * the page straight away with an empty success result.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ShowLoadingContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "showLoading"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?): ResultData<Any> {
        // The call arguments are ignored and the Boolean from onActionImpl is discarded, so the
        // page gets success whatever the subclass returns.
        onActionImpl(webviewJSInject)
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): Boolean
}
