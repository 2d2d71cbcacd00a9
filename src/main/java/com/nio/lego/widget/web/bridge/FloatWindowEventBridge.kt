/*
 * Handles "floatWindowEvent" by passing the web view's activity to
 * VideoWindowManager.lgCheckSelfPermission. The JSON argument is not read.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.floatvideo.VideoWindowManager
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "floatWindowEvent")
class FloatWindowEventBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        // With no activity the permission check is skipped, yet success is still returned.
        webviewJSInject.activity?.let { activity ->
            VideoWindowManager.lgCheckSelfPermission(activity)
        }
        return ResultData.buildSuccessful()
    }
}
