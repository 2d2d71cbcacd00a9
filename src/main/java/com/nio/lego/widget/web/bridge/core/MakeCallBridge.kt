/*
 * Handles the makeCall action by opening the system dialer with the number the page sends under
 * BaseBridge.DATA already filled in; ACTION_DIAL only shows the number and the user still has to
 * press call.
 */
package com.nio.lego.widget.web.bridge.core

import android.content.Intent
import android.net.Uri
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * web 打电话，打开系统拨号页面
 */
@WebAction(actionName = "makeCall")
class MakeCallBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?
    ): ResultData<Any> {
        MpWebLog.d("MakeCallBridge", "makeCall --> $json")
        // This is null only when json itself is null, because org.json's getString throws when the
        // key is missing.
        val data = json?.getString(BaseBridge.DATA)
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${data}")
        // With no activity nothing is launched, yet success is still returned.
        webviewJSInject.activity?.let { activity ->
            activity.startActivity(intent)
        }
        return ResultData.buildEmptyDataSuccessful()
    }

}
