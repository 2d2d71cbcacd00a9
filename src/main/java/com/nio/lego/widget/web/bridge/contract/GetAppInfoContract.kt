/*
 * Answers the getAppInfo bridge call synchronously: onAction logs the payload under its own tag,
 * asks the subclass for an AppInfoData and wraps it in a successful ResultData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.AppInfoData
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 获取app信息 bridge 适配
 * </pre>
 */
abstract class GetAppInfoContract : BaseWebBridgeSync<AppInfoData?>() {

    companion object {
        const val BRIDGE_NAME = "getAppInfo"
    }
    override fun onAction(webviewJSInject: WebviewJSInject, data: JSONObject?): ResultData<AppInfoData?> {
        MpWebLog.d("GetAppInfoContract", "getAppInfo  --->  $data")
        // The payload is not passed on, and onActionImpl must return a non-null value, so this
        // method only ever builds a success result.
        val appInfo = onActionImpl(webviewJSInject)
        return ResultData.buildSuccessful<AppInfoData?>().also {
            it.data = appInfo
        }
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): AppInfoData
}
