/*
 * Handles the headerSetOption call synchronously. It turns the JSON params into a HeaderBean with
 * Gson, passes it to the subclass, and then reports success with no data.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class HeaderSetOptionContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "headerSetOption"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<Any> {
        val headerBean = Gson().fromJson(params.toString(), HeaderBean::class.java)
        onActionImpl(webviewJSInject, headerBean)
        // Success is returned once onActionImpl returns, so the result carries nothing about what
        // the subclass did with the header options.
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, headerBean: HeaderBean)
}
