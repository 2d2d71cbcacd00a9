/*
 * Lets a web page take over the back key. onPressBack calls the page's ON_PRESS_BACK handler with
 * an empty success result, but only if the page has registered it. checkIsNeedBack reads a stored
 * entry from SPNioWebSetting under a per-context key from genKey. It answers true only while that
 * entry is unexpired and its JSON value has preventDefault equal to IS_TRUE.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import com.nio.lego.widget.web.bridge.bean.H5StoreData
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.OnReturnValue
import com.nio.lego.widget.web.webview.ResultData
import com.nio.pe.lib.base.context.PeContext
import org.json.JSONObject

class OnPressBackRegister {
    companion object {
        const val JS_FUNC_NAME = "ON_PRESS_BACK"

        const val PREVENT_DEFAULT = "preventDefault"

        const val IS_TRUE = 1

        @JvmStatic
        fun checkIsNeedBack(activity: Context): Boolean {
            val data: H5StoreData? = SPNioWebSetting.get().getValue(genKey(activity));
            // A missing entry, or one whose expire time in epoch milliseconds has passed, means
            // the default back handling is not blocked.
            if (data == null || data.expire <= System.currentTimeMillis()) {
                return false
            }

            // With org.json, a value that is not a JSON object, or one lacking preventDefault,
            // makes this throw JSONException instead of returning false.
            val jsonObject = JSONObject(data.value)
            val prevent = jsonObject.getInt(PREVENT_DEFAULT)
            return IS_TRUE == prevent
        }

        @JvmStatic
        fun genKey(activity: Context): String {
            return activity.hashCode().toString() + "_" + JS_FUNC_NAME
        }

        /**
         * 监听返回键
         */
        @JvmStatic
        fun onPressBack(mWebView: DWebView, activity: Context) {
            mWebView.hasJavascriptMethod(JS_FUNC_NAME,
                object : OnReturnValue<Boolean> {
                    override fun onValue(retValue: Boolean) {
                        val use = retValue
                        if (use) {
                            mWebView.callHandler(
                                JS_FUNC_NAME,
                                arrayOf<Any>(
                                    PeContext.gson.toJson(
                                        ResultData.buildEmptyDataSuccessful()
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
