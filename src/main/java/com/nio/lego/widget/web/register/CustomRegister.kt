/*
 * Calls a page handler chosen at run time: the same funcName is first checked on the web view and,
 * on a true answer, called with a JSON success result that carries no data.
 */
package com.nio.lego.widget.web.register

import com.google.gson.Gson
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData

/**
 * 动态注册异步方法 功能（发送空数据和状态到H5）
 *
 */
class CustomRegister {

  companion object {

    @JvmStatic
    fun registerCallH5(
      webview: DWebView,
      funcName: String
    ) {
      webview.hasJavascriptMethod(
        funcName, object : OnReturnValue<Boolean> {
          override fun onValue(retValue: Boolean) {
            sendResult(retValue)
          }

          fun sendResult(retValue: Boolean) {
            // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
            if (retValue) {
              // A false answer sends nothing and reports nothing back to the caller.
              webview.callHandler(
                funcName,
                arrayOf(Gson().toJson(ResultData.buildEmptyDataSuccessful()))
              )
            }
          }
        })
    }
  }
}
