/*
 * Handles removeStorage by deleting the SPNioWebSetting entry whose key the page sends under
 * BaseBridge.DATA, and returns success whether or not anything was removed.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * web 删除存储
 */
@WebAction(actionName = "removeStorage")
class RemoveDataStoreBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?
    ): ResultData<Any> {
        MpWebLog.d("RemoveDataStoreBridge remove --> $json")
        // This is null only when json is null, and then nothing is removed; getString throws if
        // the key is missing.
        val key = json?.getString(BaseBridge.DATA)

        key?.let {
            SPNioWebSetting.get().removeValue(key)
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
