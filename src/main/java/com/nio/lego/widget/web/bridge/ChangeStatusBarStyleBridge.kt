/*
 * Handles the "changeStatusBarStyle" web action. It reads a style flag and a hidden flag from the
 * JSON argument, passes them to the hosting page on the UI thread, and reports empty success.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "changeStatusBarStyle")
class ChangeStatusBarStyleBridge : BaseWebBridgeSync<Any>() {
    private val lightFont = 1
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        // Only style 1 gives light font. A missing key makes optInt yield 0, and a null object
        // gives null; both give dark font, e.g. style 0 → true.
        val isDarkFont = jsonObject?.optInt("style") != lightFont
        val isHidden = jsonObject?.optBoolean("hidden") ?: false
        runOnUI {
            (webviewJSInject.activity as? IBaseActivityPage)?.setStatusBarStyle(isDarkFont, isHidden)
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
