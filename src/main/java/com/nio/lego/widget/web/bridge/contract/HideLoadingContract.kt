/*
 * Handles hideLoading synchronously. The params are not read, the subclass's onActionImpl runs
 * inside onAction, and an empty successful ResultData is returned after it.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class HideLoadingContract : BaseWebBridgeSync<Any>(){
    companion object {
        const val BRIDGE_NAME = "hideLoading"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<Any> {
        onActionImpl(webviewJSInject)
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject)
}
