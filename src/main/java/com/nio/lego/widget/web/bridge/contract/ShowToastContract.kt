/*
 * Builds a ToastBean from the "showToast" arguments and hands it to the subclass, then replies
 * synchronously with empty success. The arguments may be either a plain string under the data key
 * or a whole JSON object shaped like ToastBean.
 */
package com.nio.lego.widget.web.bridge.contract

import android.text.TextUtils
import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.ToastBean
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class ShowToastContract : BaseWebBridgeSync<Any>() {
    companion object {
        const val BRIDGE_NAME = "showToast"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, obj: JSONObject?): ResultData<Any> {
        // Checking has() first keeps getString from throwing on a missing key, so dataStr is never
        // null here.
        val dataStr = if (obj != null && obj.has(BaseBridge.DATA)) obj.getString(BaseBridge.DATA) else ""
        var bean = ToastBean()
        if (!dataStr.isNullOrEmpty() && !TextUtils.isEmpty(dataStr)) {
            bean.content = dataStr;
        } else {
            // With no usable data string, the whole object is parsed instead. A null obj becomes
            // the text "null", Gson returns null for it, and the fallback supplies an empty
            // ToastBean.
            bean = Gson().fromJson(obj.toString(), ToastBean::class.java) ?: ToastBean()
        }
        onActionImpl(webviewJSInject, bean)
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, toastBean: ToastBean)
}
