/*
 * Sends keyboard visibility and height to the page: after the ON_KEYBOARD_STATE_CHANGE name is
 * checked on the web view, a true answer leads to a KeyboardData object being filled and sent
 * inside a JSON success result.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.bean.KeyboardData
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 *  webbiew -键盘显示/隐藏
 *  事件发送键盘高度和状态到H5
 */
class NotifyKeyboardStateChangeRegister {
    companion object {
        const val eventName = "ON_KEYBOARD_STATE_CHANGE"

        @JvmStatic
        fun notifyKeyboardState(
            mWebView: DWebView, isShow: Boolean, keyboardHeight: Int
        ) {
            mWebView.hasJavascriptMethod(eventName, object : OnReturnValue<Boolean> {
                override fun onValue(retValue: Boolean) {
                    sendResult(retValue)
                }

                fun sendResult(retValue: Boolean) {
                    // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
                    if (retValue) {
                        // Logging happens only on a true answer, unlike the network event, which
                        // logs first.
                        MpWebLog.d(eventName + " --->>" + isShow)
                        // isShow and keyboardHeight are copied as given, with no range check on
                        // the height.
                        val data = KeyboardData().apply {
                            this.isShow = isShow
                            this.keyboardHeight = keyboardHeight
                        }
                        mWebView.callHandler(
                            eventName,
                            arrayOf<Any>(Gson().toJson(ResultData.buildSuccessful<Any?>().builderData(data)))
                        )
                    }
                }
            })
        }
    }

}
