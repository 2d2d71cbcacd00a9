/*
 * Forwards a notification from the page to native code synchronously. onAction copies key and the
 * optional data from the params into a PostNotificationBean, calls the subclass, and reports
 * success; without a key it logs an error and reports failure.
 */
package com.nio.lego.widget.web.bridge.contract

import com.nio.lego.widget.web.bridge.bean.PostNotificationBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * 通知事件H5 TO NATIVE
 *
 */
abstract class PostNotificationToNativeContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "postNotificationFromHtmlToNative"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<Any> {
        val dataBean = PostNotificationBean()
        // Key is the only required field. For example, {key: a} reaches onActionImpl with data
        // left unset, while {data: b} or null params falls through to the failure result.
        if (params != null && params.has("key")) {
            dataBean.key = params.getString("key")
            if (params.has("data")) {
                dataBean.data = params.getString("data")
            }
            onActionImpl(webviewJSInject, dataBean)
            return ResultData.buildEmptyDataSuccessful()
        }
        MpWebLog.e("postNotificationFromHtmlToNative key is null")
        return ResultData.buildEmptyDataFail()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, bean: PostNotificationBean)
}
