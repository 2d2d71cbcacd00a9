/*
 * Reports a URL change to the page: the ON_URL_CHANGE name is checked on a possibly null web view
 * and, on a true answer, the new url is sent in a JSON success result.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 *  url变化 后退、前进等 监听
 */
class UrlChangeRegister {
    companion object {
        const val eventName = "ON_URL_CHANGE"

        @JvmStatic
        fun registerUrlChange(view: DWebView?, url: String, callback: OnReturnValue<Any?>) {
            view?.hasJavascriptMethod(eventName, object : OnReturnValue<Boolean> {
                override fun onValue(retValue: Boolean) {
                    sendResult(retValue)
                }

                fun sendResult(retValue: Boolean) {
                    // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
                    if (retValue) {
                        // Only this event passes a callback to callHandler; on a false answer the
                        // callback is never handed over.
                        view.callHandler(
                            eventName, arrayOf(Gson().toJson(ResultData.buildSuccessful<Any?>().builderData(url))),
                            callback
                        )
                    }
                }
            })
        }
    }
}
