/*
 * Tells the page it has appeared: the web view is asked about the ON_APPEAR name, and only a true
 * answer leads to one handler call carrying a JSON success result.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 *  webView - onAppear
 *  页面显示
 */
class AppearRegister {

  companion object {
    const val eventName = "ON_APPEAR"

    @JvmStatic
    fun registerAppear(mWebView: DWebView, map: Map<String, Any>?) {
      mWebView.hasJavascriptMethod(
        eventName, object : OnReturnValue<Boolean> {
          override fun onValue(retValue: Boolean) {
            sendResult(retValue)
          }

          fun sendResult(retValue: Boolean) {
            // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
            if (retValue) {
              // map may be null and is passed to builderData unchanged; the whole result goes out
              // as a single JSON string.
              val data = ResultData.buildSuccessful<Any?>().builderData(map)
              mWebView.callHandler(
                eventName, arrayOf(Gson().toJson(data))
              )
            }
          }
        })
    }
  }

}
