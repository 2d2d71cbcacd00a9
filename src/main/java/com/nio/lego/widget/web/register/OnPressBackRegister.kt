/*
 * Handles the back key for the page: registerPressBack forwards a back press to the page's
 * ON_PRESS_BACK handler, and isPreventDefault reports whether a stored, unexpired setting for a
 * Context has preventDefault set to 1.
 */
package com.nio.lego.widget.web.register

import android.content.Context
import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData
import org.json.JSONObject

/**
 * 返回事件拦截 App物理返回键
 *
 */
class OnPressBackRegister {

  companion object {
    const val eventName = "ON_PRESS_BACK"

    // 控制是否要拦截键盘返回
    const val preventDefaultKey = "preventDefault"
    const val enabledValue = 1

    @JvmStatic
    fun isPreventDefault(activity: Context): Boolean {
      val value = SPNioWebSetting.get().getValue(getStorageKey(activity))
      // Short-circuits: a missing or expired entry returns false before its value is parsed; a
      // JSON value without preventDefault reads as 0 and also gives false.
      return value != null && value.expire > System.currentTimeMillis()
          && 1 == JSONObject(value.value).optInt(preventDefaultKey)
    }

    @JvmStatic
    fun getStorageKey(activity: Context): String {
      // The key joins the Context's hashCode and the event name, e.g. hashCode 12345 gives
      // 12345_ON_PRESS_BACK.
      return "${activity.hashCode()}_$eventName"
    }


    @JvmStatic
    fun registerPressBack(mWebView: DWebView, activity: Context) {
      mWebView.hasJavascriptMethod(
        eventName, object : OnReturnValue<Boolean> {
          override fun onValue(retValue: Boolean) {
            sendResult(retValue)
          }

          fun sendResult(retValue: Boolean) {
            // H5对应的注册的异步返回处理方法名：当前事件名为回调名称
            if (retValue) {
              mWebView.callHandler(
                eventName, arrayOf(Gson().toJson(ResultData.buildEmptyDataSuccessful()))
              )
            }
          }
        })
    }
  }

}
