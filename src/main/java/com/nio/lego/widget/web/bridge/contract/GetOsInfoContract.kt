/*
 * Answers getOSInfo synchronously: the subclass builds an OsInfo, and onAction overwrites its
 * low_power_mode with PowerManagerUtils.isPowerSaveMode when an activity is attached. The object
 * is then returned in a successful ResultData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.OsInfo
import com.nio.lego.widget.web.bridge.utils.PowerManagerUtils
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 获取OS信息
 * </pre>
 */
abstract class GetOsInfoContract : BaseWebBridgeSync<OsInfo?>() {

    companion object {
        const val BRIDGE_NAME = "getOSInfo"
    }
    override fun onAction(webviewJSInject: WebviewJSInject, data: JSONObject?): ResultData<OsInfo?> {
        val onActionImpl = onActionImpl(webviewJSInject)
        // If the webview has no activity, low_power_mode keeps whatever value onActionImpl set.
        webviewJSInject.activity?.let {
            onActionImpl.low_power_mode = PowerManagerUtils.isPowerSaveMode(it)
        }
        return ResultData.buildSuccessful<OsInfo?>().builderData(onActionImpl)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): OsInfo
}
