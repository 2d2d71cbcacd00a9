/*
 * Reads a value saved in SPNioWebSetting under the key passed as DATA, returning it only while it
 * has not expired. An expired entry is removed on read, and a missing, expired or absent key all
 * yield an empty string with a success status.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.utils.SPNioWebSetting
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "getStorageValue")
class GetDataStoreBridge : BaseWebBridgeSync<String>() {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<String> {

        MpWebLog.d("GetDataStoreBridge getValue --> $jsonObject")
        var result = ""
        val key = jsonObject?.getString(DATA)
        if (key != null) {
            val getMemberInfo = SPNioWebSetting.get().getValue(key)
            if (getMemberInfo != null) {
                // A positive expireTime is treated as seconds and scaled to milliseconds, e.g. 5
                // becomes 5000; otherwise expire is used directly as a millisecond time.
                val expire = if (getMemberInfo.expireTime > 0) {
                    getMemberInfo.expireTime * 1000
                } else {
                    getMemberInfo.expire
                }
                // The entry must expire strictly after now; an expiry equal to the current
                // millisecond counts as expired.
                if (expire > System.currentTimeMillis()) {
                    result = getMemberInfo.value
                } else {
                    SPNioWebSetting.get().removeValue(key)
                }
            }
        }
        // Empty string and a stored empty value look the same to the page.
        return ResultData.buildSuccessful<String>().builderData(result)
    }
}
