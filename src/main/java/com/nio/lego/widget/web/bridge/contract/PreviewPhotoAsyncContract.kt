/*
 * Handles previewPhoto asynchronously. onAction turns the params into a PreviewBean with Gson and
 * passes it, together with the handler, to the three-argument onActionImpl, which completes the
 * handler with a PreviewResultBean.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.PreviewBean
import com.nio.lego.widget.web.bridge.bean.PreviewResultBean
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class PreviewPhotoAsyncContract : BaseWebBridgeAsync<PreviewResultBean>() {
    companion object {
        const val BRIDGE_NAME = "previewPhoto"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        params: JSONObject?,
        completionHandler: CompletionHandler<PreviewResultBean>
    ) {
        // The empty-object fallback means Gson never parses the text null here, so dataBean is
        // always a bean, possibly with unset fields.
        val dataBean = Gson().fromJson((params ?: JSONObject()).toString(), PreviewBean::class.java)
        onActionImpl(webviewJSInject, dataBean, completionHandler)
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, dataBean: PreviewBean)

    abstract fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        dataBean: PreviewBean,
        completionHandler: CompletionHandler<PreviewResultBean>
    )
}
