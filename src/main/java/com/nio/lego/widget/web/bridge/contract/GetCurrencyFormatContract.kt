/*
 * Serves getCurrencyFormat synchronously by converting the JSON payload into a CurrencyBean with
 * Gson and handing it to the subclass. The CurrencyData the subclass returns is attached to a
 * success ResultData through builderData, so this layer itself builds only success results.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.CurrencyBean
import com.nio.lego.widget.web.bridge.bean.CurrencyData
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetCurrencyFormatContract : BaseWebBridgeSync<CurrencyData>() {

    companion object {
        const val BRIDGE_NAME = "getCurrencyFormat"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?
    ): ResultData<CurrencyData?> {
        // The whole payload object is mapped, so its keys must match the fields of CurrencyBean.
        val currencyBean = Gson().fromJson(data.toString(), CurrencyBean::class.java)
        val result = ResultData.buildSuccessful<CurrencyData?>()
        return result.builderData(onActionImpl(webviewJSInject, currencyBean))
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, currencyBean: CurrencyBean): CurrencyData
}
