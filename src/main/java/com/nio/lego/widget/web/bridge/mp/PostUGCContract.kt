package com.nio.lego.widget.web.bridge.mp

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.mp.UGCData
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class PostUGCContract : BaseWebBridgeAsync<Boolean>() {
    companion object {
        const val BRIDGE_NAME = "postUGC"
    }

    /**
     * Bridge 调用
     * @param webviewJSInject WebviewJsInject 通用入参
     * @param jsonObject JSONObject? js 入参
     */
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<Boolean?>
    ) {
        // With no activity the call fails here, so onActionImpl never runs.
        if (webviewJSInject.activity == null) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        // A missing payload and JSON that Gson cannot map both reach onActionImpl as null, so
        // implementations must handle null data.
        val data: UGCData? = if (jsonObject == null) null else try {
            Gson().fromJson(jsonObject.toString(), UGCData::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    /**
     * @param webviewJSInject WebviewJsInject 通用入参
     * @param data UGCData? js 入参
     */
    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: UGCData?,
        completionHandler: CompletionHandler<Boolean?>
    )
}
