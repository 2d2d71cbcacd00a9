/*
 * Serves the bridge call named getPerformanceInfo synchronously, so callers use that name and not
 * the class name. The payload is ignored: the subclass supplies a PerformanceBean, and onAction
 * returns it inside a successful ResultData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.PerformanceBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetNativePerformanceInfoContract : BaseWebBridgeSync<PerformanceBean>() {

    companion object {
        const val BRIDGE_NAME = "getPerformanceInfo"
    }
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?
    ): ResultData<PerformanceBean?> {
        return ResultData.buildSuccessful<PerformanceBean?>().builderData(onActionImpl(webviewJSInject))
    }

    /**
     * 获取原生性能信息
     */
    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): PerformanceBean
}
