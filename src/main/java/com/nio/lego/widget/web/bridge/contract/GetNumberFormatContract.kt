/*
 * Serves getNumberFormat synchronously: the JSON payload is parsed with Gson into a NumberBean,
 * the subclass turns it into NumberData, and that value is attached to a success ResultData
 * through builderData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.NumberBean
import com.nio.lego.widget.web.bridge.bean.NumberData
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetNumberFormatContract : BaseWebBridgeSync<NumberData>() {

    companion object {
        const val BRIDGE_NAME = "getNumberFormat"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?
    ): ResultData<NumberData?> {
        // A new Gson instance is created on each call, and the keys of the payload map onto the
        // fields of NumberBean.
        val numberBean = Gson().fromJson(data.toString(), NumberBean::class.java)
        val result = ResultData.buildSuccessful<NumberData?>()
        return result.builderData(onActionImpl(webviewJSInject, numberBean))
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, numberBean: NumberBean): NumberData
}
