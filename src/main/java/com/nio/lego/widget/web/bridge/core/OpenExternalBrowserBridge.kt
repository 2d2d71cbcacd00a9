/*
 * Handles openExternalBrowser by handing the URL from BaseBridge.DATA to whichever app accepts a
 * browsable VIEW intent, so the link opens outside this WebView.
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
 * 支持外链跳转
 */
@WebAction(actionName = "openExternalBrowser")
class OpenExternalBrowserBridge: BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, json: JSONObject?): ResultData<Any> {
        MpWebLog.d("OpenExternalBrowserBridge", "openExternalBrowser --> $json")
        val linkUrl = json?.getString(BaseBridge.DATA)
        val openLink = Intent()
        openLink.action = Intent.ACTION_VIEW
        // CATEGORY_BROWSABLE limits matches to activities that declare they can be opened from a
        // link.
        openLink.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK starts the target in its own task instead of stacking it on the web page's
        // task.
        openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openLink.data = Uri.parse(linkUrl.toString())

        // Success is returned even when no activity is attached and nothing opens.
        webviewJSInject.activity?.let {
            activity ->
            activity.startActivity(openLink)
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
