/*
 * Handles openMap synchronously. Gson deserializes the JSON params into an OpenMapNavigationBean,
 * the bean goes to the subclass, and an empty successful result is returned once it returns.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.OpenMapNavigationBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class OpenMapContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "openMap"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<Any> {
        val dataBean = Gson().fromJson(params.toString(), OpenMapNavigationBean::class.java)
        onActionImpl(webviewJSInject, dataBean)
        return ResultData.buildEmptyDataSuccessful()
    }

    /**
     * Runs before the result is built, so an exception thrown here propagates out of onAction.
     */
    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, dataBean: OpenMapNavigationBean)
}
