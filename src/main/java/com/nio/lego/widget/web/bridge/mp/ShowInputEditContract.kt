/*
 * Connects the JS call named showInputEdit to a subclass. onAction turns the optional JSON
 * argument into a ShowInputEditParam with Gson, then passes it to onActionImpl along with the
 * inject object and the completion handler.
 */
package com.nio.lego.widget.web.bridge.mp

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditParam
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditResult
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ShowInputEditContract: BaseWebBridgeAsync<ShowInputEditResult>() {
    companion object {
        const val BRIDGE_NAME = "showInputEdit"
    }

    /**
     * Bridge 调用
     * @param webviewJSInject WebviewJsInject 通用入参
     * @param jsonObject JSONObject? js 入参
     */
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<ShowInputEditResult?>
    ) {
        // A null argument and a malformed one both become null, so onActionImpl still runs and
        // must handle missing data itself.
        val data: ShowInputEditParam? = if (jsonObject == null) null else try {
            Gson().fromJson(jsonObject.toString(), ShowInputEditParam::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        // Nothing here calls the handler, so answering the JS side is left to onActionImpl.
        onActionImpl(webviewJSInject, data, completionHandler)
    }

    /**
     * @param webviewJSInject WebviewJsInject 通用入参
     * @param data ShowInputEditParam? js 入参
     */
    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: ShowInputEditParam?,
        completionHandler: CompletionHandler<ShowInputEditResult?>
    )
}
