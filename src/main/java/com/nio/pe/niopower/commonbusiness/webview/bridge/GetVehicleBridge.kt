/*
 * Handles the getVehicleInfo web action by asking VehicleManager for the car currently selected
 * for the hosting activity and completing the async call at once with a successful result.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import org.json.JSONObject

@WebAction(actionName = "getVehicleInfo", priority = 1)
class GetVehicleBridge : BaseWebBridgeAsync<Any>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?,
        completionHandler: CompletionHandler<Any>
    ) {
        val useCarInfo = VehicleManager.getSelectedCar(webviewJSInject.activity)
        MpWebLog.d("GetLocationBridge useCarInfo: ${useCarInfo?.modelId}")
        // The car is wrapped in a one-element list even when it is null, so the page always
        // receives a list of size one.
        completionHandler.complete(ResultData.buildSuccessful<Any>().builderData(listOf(useCarInfo)))
    }
}
