/*
 * Answers the page's isNotificationEnabled call with whether the app may post notifications. It
 * asks NotificationManagerCompat through the page's activity, and it always reports through the
 * async completion handler rather than through a return value.
 */
package com.nio.lego.widget.web.bridge.core

import androidx.core.app.NotificationManagerCompat
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "isNotificationEnabled")
class IsNotificationEnabledBridge: BaseWebBridgeAsync<Boolean>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?,
        completionHandler: CompletionHandler<Boolean>
    ) {
        // Without an activity there is no context to ask, so the call fails but still carries
        // false as its data.
        if (webviewJSInject.activity == null) {
            completionHandler.complete(ResultData.buildFail<Boolean>().builderData(false))
            return
        }
        var enabled = false
        try {
            enabled = NotificationManagerCompat.from(webviewJSInject.activity!!).areNotificationsEnabled()
        } catch (ex: Exception){
            ex.printStackTrace()
            // 查询失败时视为已开启
            enabled = true
        }
        completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(enabled))
    }
}
