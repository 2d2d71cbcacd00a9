/*
 * Tells the page whether UiUtils considers the current activity's screen wide.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * web 是否宽屏
 */
@WebAction(actionName = "isWideScreen")
class ScreenShapeBridge : BaseWebBridgeSync<String>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?,
    ): ResultData<String> {
        // No activity means nothing to measure, so the call fails without data.
        if (webviewJSInject.activity == null) {
            return ResultData.buildFail()
        }
        // The answer is sent as the strings true or false, not as a boolean.
        return if (UiUtils.isWideScreen(webviewJSInject.activity!!)) {
            ResultData.buildSuccessful<String>().builderData("true")
        } else {
            ResultData.buildSuccessful<String>().builderData("false")
        }
    }
}
