/*
 * Calls a named JavaScript handler in a DWebView, passing one argument: an empty successful
 * ResultData serialized to JSON with the shared Gson.
 */
package com.nio.pe.niopower.commonbusiness.webview

import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData
import com.nio.pe.lib.base.context.PeContext

/**
 * Description:JSBridge
 */
class CustomRegister {

    companion object {
        @JvmStatic
        fun callH5(webview: DWebView, funcName: String) {
            // callHandler runs only inside this callback and only when the page reports that the
            // method exists; otherwise the call is dropped silently.
            webview.hasJavascriptMethod(funcName, object : OnReturnValue<Boolean> {
                override fun onValue(retValue: Boolean) {
                    if(retValue) {
                        webview.callHandler(funcName, arrayOf(PeContext.getGson().toJson(ResultData.buildEmptyDataSuccessful())));
                    }
                }
            })
        }
    }
}
