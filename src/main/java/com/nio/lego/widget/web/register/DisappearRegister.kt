/*
 * Tells the page it is going away, in the same way as the appear event: a check on the
 * ON_DISAPPEAR name, then, on a true answer, one handler call with a JSON success result holding
 * the optional map.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 *  webView - onDisappear
 */
class DisappearRegister {

    companion object {
        const val eventName = "ON_DISAPPEAR"

        @JvmStatic
        @JvmOverloads
        fun registerDisappear(mWebView: DWebView, map: Map<String, Any>? = null) {
            mWebView.hasJavascriptMethod(
                eventName, object : OnReturnValue<Boolean> {
                    override fun onValue(retValue: Boolean) {
                        sendResult(retValue)
                    }

                    fun sendResult(retValue: Boolean) {
                        // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
                        if (retValue) {
                            val data = ResultData.buildSuccessful<Any?>().builderData(map)
                            mWebView.callHandler(eventName, arrayOf(Gson().toJson(data)))
                        }
                    }
                })
        }
    }
}
