/*
 * Pushes a network-status string into a web page. It first asks the DWebView, asynchronously,
 * whether the page has registered the JS handler ON_NET_WORK_CHANGE. Only when the answer is true
 * does it call that handler with one argument: the Gson JSON of a successful ResultData carrying
 * the status.
 */
package com.nio.pe.niopower.commonbusiness.webview

import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData
import com.nio.pe.lib.base.context.PeContext

class NetworkChangeRegister {
    companion object {
        const val JS_FUNC_NAME = "ON_NET_WORK_CHANGE"
        /**
         * The page has to match these exact strings, including their differing case.
         */
        const val WIFI = "WIFI"
        const val CELLULAR = "Cellular"
        const val UNKNOW_NET_STATUS = "unknow_net_status"

        @JvmStatic
        fun networkChange(view: DWebView?, networkStatus: String) {
            if (view == null) {
                return
            }
            view.hasJavascriptMethod(JS_FUNC_NAME, object : OnReturnValue<Boolean> {
                override fun onValue(retValue: Boolean) {
                    // Logged whatever the answer is, so this log line does not mean the page was
                    // notified.
                    MpWebLog.d(" ON_NET_WORK_CHANGE --->> $networkStatus")
                    if (retValue) {
                        view.callHandler(JS_FUNC_NAME, arrayOf(PeContext.gson().toJson(ResultData.buildSuccessful<Any>().builderData(networkStatus))))
                    }
                }
            })
        }
    }
}
