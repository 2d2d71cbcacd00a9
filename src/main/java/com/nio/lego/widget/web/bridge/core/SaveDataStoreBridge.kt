/*
 * Stores a page value with its expiry fields in SPNioWebSetting, reachable from two entry points.
 * One is the WebView action setStorageValue; the other is the mix container, through the
 * MixWebBridge service that AutoService registers. Both paths funnel into saveDataStore, so the
 * stored H5StoreData is built the same way whichever caller sends it.
 */
package com.nio.lego.widget.web.bridge.core

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.bean.H5StoreData
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@AutoService(MixWebBridge::class)
@WebAction(actionName = "setStorageValue", supportWebF = true)
class SaveDataStoreBridge : BaseWebBridgeSync<Any>(), MixWebBridge<Any> {
    private fun saveDataStore(
        key: String?,
        value: String?,
        expire: Long?,
        expireTime: Long?
    ) {
        // A write happens only when both key and value are present, and missing expiry values
        // default to 0.
        if (key != null && value != null) {
            val data = H5StoreData(value, expire ?: 0L, expireTime ?: 0L)
            SPNioWebSetting.get().setValue(key, data)
        }
    }

    override fun onAction(webviewJSInject: WebviewJSInject, json: JSONObject?): ResultData<Any> {
        MpWebLog.d("SaveDataStoreBridge setValue --> $json")
        // optString and optLong return an empty string and 0 for missing fields, so on this path
        // only a null json skips the write.
        saveDataStore(
            json?.optString("key"),
            json?.optString("value"),
            json?.optLong("expire"),
            json?.optLong("expireTime")
        )
        return ResultData.buildEmptyDataSuccessful()
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any>? {
        // Parameters are cast directly, so a value of another type, such as an Int expiry, throws
        // ClassCastException instead of being skipped.
        saveDataStore(
             params?.getValueByKey("key") as String?,
            params?.getValueByKey("value") as String?,
             params?.getValueByKey("expire") as Long?,
             params?.getValueByKey("expireTime") as Long?
        )
        return MixResultData.typedSuccess()
    }
}
