/*
 * Handles goBack by stepping back the number of pages given in DATA, or by finishing the activity
 * when there is no request body. The work is scheduled through runOnUI and success is returned at
 * once.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "goBack")
class GoBackBridge : BaseWebBridgeSync<Any>() {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<Any> {

        MpWebLog.d("GoBackBridge getValue --> $jsonObject")
        // Read before scheduling, so the UI block only sees the already parsed count.
        val num = jsonObject?.getInt(DATA)

        runOnUI {
            // When the activity does not implement IPageContract the cast yields null and nothing
            // happens, with no fallback to finish.
            if (num != null) {
                (webviewJSInject.activity as? IPageContract)?.goBack(num)
            } else {
                webviewJSInject.activity?.finish()
            }
        }

        return ResultData.buildEmptyDataSuccessful()
    }
}
