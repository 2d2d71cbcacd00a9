/*
 * Sends keyboard state changes to the page inside a DWebView by calling the JavaScript handler
 * ON_INPUT_KEYBROAD_CHANGE. The one entry point, onChange, first asks the web view whether that
 * handler name exists. Only on a true answer does it wrap the data in ResultData, turn it into
 * JSON with Gson and pass it on.
 */
package com.nio.lego.widget.web.bridge.register

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditChangeData
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

class ShowInputEditChangeRegister {
    companion object {
        private const val JS_FUNC_NAME = "ON_INPUT_KEYBROAD_CHANGE"

        /**
         * 键盘状态改变回调
         */
        @JvmStatic
        fun onChange(webView: DWebView?, showInputEditContent: ShowInputEditChangeData) {
            // With a null webView nothing is sent; the answer comes back through the OnReturnValue
            // callback, so the send happens inside it.
            webView?.hasJavascriptMethod(JS_FUNC_NAME, object : OnReturnValue<Boolean> {
                override fun onValue(retValue: Boolean) {
                    if (retValue) {
                        // The handler gets a one-element array holding the JSON text.
                        webView.callHandler(
                            JS_FUNC_NAME,
                            arrayOf(
                                Gson().toJson(
                                    ResultData<ShowInputEditChangeData>().builderData(
                                        showInputEditContent
                                    )
                                )
                            )
                        )
                    }
                }
            })
        }
    }
}
