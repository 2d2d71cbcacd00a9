/*
 * Parses the "share" bridge arguments into ShareData and hands them to the subclass along with the
 * injector and completion handler. The subclass performs the share and reports a ShareResultData
 * asynchronously. Unlike selectImage, the parsed data is the first parameter of onActionImpl.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.mp.ShareData
import com.nio.lego.widget.web.bridge.bean.mp.ShareResultData
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ShareContract : BaseWebBridgeAsync<ShareResultData>() {

    companion object {
        const val BRIDGE_NAME = "share"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?, completionHandler: CompletionHandler<ShareResultData>) {
        // Missing arguments become an empty JSON object, so the subclass still gets a ShareData
        // when the page sent nothing.
        val data = Gson().fromJson((obj ?: JSONObject()).toString(), ShareData::class.java)
        onActionImpl(data, webviewJSInject, completionHandler)
    }

    abstract fun onActionImpl(data: ShareData, webviewJSInject: WebviewJSInject, completionHandler: CompletionHandler<ShareResultData>)
}
