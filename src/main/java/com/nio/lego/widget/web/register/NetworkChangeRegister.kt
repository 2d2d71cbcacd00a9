/*
 * Pushes a network status string to the page: the ON_NET_WORK_CHANGE name is checked on the web
 * view and, on a true answer, the status is sent as data in a JSON success result. A null web view
 * makes the whole call do nothing.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 *  网络状态变化事件注册
 */
class NetworkChangeRegister {

    companion object {
        const val eventName = "ON_NET_WORK_CHANGE"

        /**
         * Status strings offered to callers; registerNetworkChange sends whatever string it gets,
         * unchecked.
         */
        const val wifiStatus = "WIFI" //网络状态:WIFI
        const val cellularStatus = "Cellular" //网络状态:蜂窝数据
        const val unknownStatus = "unknow_net_status" //网络状态:未知

        @JvmStatic
        fun registerNetworkChange(view: DWebView?, networkStatus: String) {
            view?.hasJavascriptMethod(
                eventName, object : OnReturnValue<Boolean> {
                    override fun onValue(retValue: Boolean) {
                        sendResult(retValue)
                    }

                    fun sendResult(retValue: Boolean) {
                        // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
                        MpWebLog.d(" ON_NET_WORK_CHANGE --->> $networkStatus")
                        if (retValue) {
                            view.callHandler(
                                eventName,
                                arrayOf(Gson().toJson(ResultData.buildSuccessful<Any?>().builderData(networkStatus)))
                            )
                        }
                    }
                })

        }
    }
}
