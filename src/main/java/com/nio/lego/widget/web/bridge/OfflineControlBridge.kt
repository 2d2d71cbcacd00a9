/*
 * Handles the "controlOffline" action synchronously by storing the string under BaseBridge.DATA in
 * DebugModeContext.controlOffline and replying with an empty success.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.debug.DebugModeContext
import org.json.JSONObject

@WebAction(actionName = "controlOffline")
class OfflineControlBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?
    ): ResultData<Any> {
        // A null json leaves the flag unchanged, and org.json's getString throws JSONException
        // when the key is absent.
        json?.getString(BaseBridge.DATA)?.let {
            DebugModeContext.controlOffline = it
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
