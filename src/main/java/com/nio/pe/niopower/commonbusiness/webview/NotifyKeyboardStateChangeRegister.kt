/*
 * Tells a web page whether the soft keyboard is open by calling its ON_KEYBOARD_STATE_CHANGE
 * handler, but only if the page has registered that handler. The registration check is
 * asynchronous through hasJavascriptMethod. The payload is the JSON of a successful ResultData
 * carrying the boolean.
 */
package com.nio.pe.niopower.commonbusiness.webview

import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData
import com.nio.pe.lib.base.context.PeContext

class NotifyKeyboardStateChangeRegister {
    companion object {
        const val JS_FUNC_NAME = "ON_KEYBOARD_STATE_CHANGE"

        /**
         * @param isShow 是否打开
         */
        @JvmStatic
        fun notifyKeyboardStateChange(mWebView: DWebView, isShow: Boolean) {
            mWebView.hasJavascriptMethod(JS_FUNC_NAME,
                object : OnReturnValue<Boolean> {
                    override fun onValue(retValue: Boolean) {
                        val use = retValue
                        // When the page has no such handler, nothing is sent and nothing is
                        // logged.
                        if (use) {
                            MpWebLog.d("${JS_FUNC_NAME} --->>$isShow")
                            mWebView.callHandler(
                                JS_FUNC_NAME,
                                arrayOf<Any>(
                                    PeContext.gson.toJson(
                                        ResultData.buildSuccessful<Any>()
                                            .builderData(isShow)
                                    )
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}
