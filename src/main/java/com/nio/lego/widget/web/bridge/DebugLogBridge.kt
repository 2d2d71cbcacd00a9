/*
 * Handles "debugLog" by writing the received JSON argument, or null when there is none, to the
 * debug log and returning empty success. It has no other effect on the page or the app.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "debugLog")
class DebugLogBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        MpWebLog.d("DebugLogBridge", "DebugLogBridge --> $jsonObject")
        return ResultData.buildEmptyDataSuccessful()
    }
}
