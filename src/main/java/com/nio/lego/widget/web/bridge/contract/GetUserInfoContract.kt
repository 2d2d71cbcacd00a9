/*
 * Serves the getUserInfo bridge call synchronously. onAction ignores the incoming params, asks the
 * subclass's onActionImpl for a UserInfo, and returns it as the data of a successful ResultData.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.UserInfo
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class GetUserInfoContract: BaseWebBridgeSync<UserInfo>() {
    companion object {
        const val BRIDGE_NAME = "getUserInfo"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<UserInfo> {
        return ResultData.buildSuccessful<UserInfo>().builderData(onActionImpl(webviewJSInject))
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject): UserInfo
}
