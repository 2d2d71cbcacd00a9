/*
 * Answers getModuleInfo synchronously by asking the subclass for a ModuleInfoBean and wrapping it
 * in a successful ResultData; the JSON payload is ignored.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.ModuleInfoBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetModuleInfoContract : BaseWebBridgeSync<ModuleInfoBean?>() {

    companion object {
        const val BRIDGE_NAME = "getModuleInfo"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        data: JSONObject?
    ): ResultData<ModuleInfoBean?> {
        val moduleInfoBean = onActionImpl(webviewJSInject)
        // A null bean from onActionImpl still yields a success result, just one that carries no
        // data.
        return ResultData.buildSuccessful<ModuleInfoBean?>().builderData(moduleInfoBean)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): ModuleInfoBean?
}
