/*
 * Handles savePhotosAlbum asynchronously. onAction parses the params, or an empty object when they
 * are null, into a SaveImageBean. It hands the bean to the subclass only when it names images to
 * save; otherwise it completes the handler itself.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.SaveImageBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class SaveImageContract : BaseWebBridgeAsync<Boolean>() {
    companion object {
        const val BRIDGE_NAME = "savePhotosAlbum"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<Boolean>
    ) {
        val saveImageBean = Gson().fromJson((params ?: JSONObject()).toString(), SaveImageBean::class.java)
        // Either source is enough, so a bean with urls set and base64Images null still goes to
        // onActionImpl. When both are null, as with empty params, the handler gets a successful
        // result whose data is false, not a failure.
        if (saveImageBean.urls != null || saveImageBean.base64Images != null) {
            onActionImpl(webviewJSInject, saveImageBean, completionHandler)
        } else {
            completionHandler.complete(ResultData.buildSuccessful<Boolean>().builderData(false))
        }
    }

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        saveImageBean: SaveImageBean,
        completionHandler: CompletionHandler<Boolean>
    )

}
