/*
 * Parses the JSON arguments of the "selectImage" bridge call into a PreviewBean. It passes the
 * bean, the injector and the async completion handler to the subclass's onActionImpl, which
 * decides when and how to report the String result.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.PreviewBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class SelectImageContract : BaseWebBridgeAsync<String>() {
    companion object {
        const val BRIDGE_NAME = "selectImage"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?, completionHandler: CompletionHandler<String>) {
        // A null argument object is serialized as "{}", so Gson builds a PreviewBean with default
        // fields instead of returning null.
        val previewEntity = Gson().fromJson((obj ?: JSONObject()).toString(), PreviewBean::class.java)
        onActionImpl(webviewJSInject, previewEntity, completionHandler)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, previewBean: PreviewBean, completionHandler: CompletionHandler<String>)

}
