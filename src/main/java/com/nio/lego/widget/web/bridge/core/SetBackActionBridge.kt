/*
 * Handles setBackActionEnable by recording, per activity, whether the back key should be
 * intercepted. It writes a small JSON flag into SPNioWebSetting under a key built from the
 * activity's hash code, with an expiry far in the future.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.H5StoreData
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * 设置是否拦截返回键事件
 */
@WebAction(actionName = "setBackActionEnable")
class SetBackActionBridge :
    BaseWebBridgeSync<Any>() {
    private fun saveDataStore(
        key: String?,
        value: String?,
        expire: Long?
    ) {
        // This uses the two-argument H5StoreData, so only value and expire are set.
        if (key != null && value != null) {
            val data = H5StoreData(value, expire ?: 0L)
            SPNioWebSetting.get().setValue(key, data)
        }
    }

    override fun onAction(webviewJSInject: WebviewJSInject, json: JSONObject?): ResultData<Any> {
        val preventStr = json?.getString(BaseBridge.DATA)
        preventStr?.let {
            // Only the exact strings true and false write anything; any other value leaves the
            // stored flag unchanged and still returns success.
            val prevent = preventStr == "true"
            // Key example: an activity whose hashCode is 1234 gets 1234_ON_PRESS_BACK, and with no
            // activity the key is 0_ON_PRESS_BACK. The expiry adds 100 * 1000_000 = 100,000,000 ms
            // to now, about 27.8 hours.
            if (prevent) {
                // 拦截
                saveDataStore(
                    "${webviewJSInject.activity?.hashCode() ?: 0}_ON_PRESS_BACK",
                    "{\"preventDefault\":1}",
                    System.currentTimeMillis() + 100 * 1000_000
                )
            } else {
                if (preventStr == "false") {
                    // 不拦截
                    saveDataStore(
                        "${webviewJSInject.activity?.hashCode() ?: 0}_ON_PRESS_BACK",
                        "{\"preventDefault\":0}",
                        System.currentTimeMillis() + 100 * 1000_000
                    )
                }
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
