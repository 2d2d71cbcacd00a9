/*
 * Handles the web page's clearStorage call by wiping every entry in the SPNioWebSetting store, the
 * same store that getStorageValue reads, and reports an empty success.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "clearStorage")
class ClearDataStoreBridge : BaseWebBridgeSync<Any>() {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<Any> {

        MpWebLog.d("ClearDataStoreBridge clear  ")
        // Removes all keys at once, not just those of the calling page, so every value read
        // through GetDataStoreBridge is gone afterwards.
        SPNioWebSetting.get().clear()
        return ResultData.buildEmptyDataSuccessful()
    }
}
