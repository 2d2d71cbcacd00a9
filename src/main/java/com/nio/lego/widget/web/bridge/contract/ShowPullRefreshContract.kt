/*
 * Turns the data field of the "isShowPullRefresh" call into a Boolean, hands it to the subclass,
 * and replies synchronously with empty success.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ShowPullRefreshContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "isShowPullRefresh"
        /**
         * Only this exact string means show; every other value maps to false.
         */
        const val IS_SHOW = "1"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?): ResultData<Any> {
        MpWebLog.d(BRIDGE_NAME, "$BRIDGE_NAME --> $obj")
        // If obj exists but has no DATA key, org.json's getString throws instead of returning
        // null.
        val dataStr = obj?.getString(BaseBridge.DATA)
        // Example: data "1" gives true, while "0", "true", "" or a null obj give false.
        val param = if (dataStr.isNullOrEmpty()) false else (IS_SHOW == dataStr)
        // The String returned by onActionImpl is ignored.
        onActionImpl(webviewJSInject, param)
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, show: Boolean): String
}
