/*
 * Bridges the asynchronous getVehicleInfo call to a subclass. onAction drops the params and passes
 * the handler straight to onActionImpl, so the subclass alone decides when the call completes and
 * with what list of VehicleInfo.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.VehicleInfo
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * 获取车辆信息
 **/
abstract class GetVehicleInfoContract(): BaseWebBridgeAsync<List<VehicleInfo>>() {
    companion object {
        const val BRIDGE_NAME = "getVehicleInfo"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<List<VehicleInfo>>
    ) {
        onActionImpl(webviewJSInject, completionHandler)
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        completionHandler: CompletionHandler<List<VehicleInfo>>
    )

}
