/*
 * Returns LgStat's salted digest of the string sent as DATA to getScrambleId. A missing body or a
 * DATA lookup that throws a JSON exception is logged and turns into a failure result.
 */
package com.nio.lego.widget.web.bridge.core

import com.google.gson.JsonSyntaxException
import com.nio.lego.lib.bocote.LgStat
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONException
import org.json.JSONObject

@WebAction(actionName = GetScrambleIdBridge.BRIDGE_NAME)
class GetScrambleIdBridge : BaseWebBridgeSync<String>() {

    companion object {

        /**
         * Shared by the WebAction annotation and the log tag, so the action name is defined once.
         */
        const val BRIDGE_NAME = "getScrambleId"
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<String> {
        MpWebLog.d(BRIDGE_NAME, "$BRIDGE_NAME --> $jsonObject")
        try {
            if (jsonObject != null) {
                // getString throws JSONException when DATA is absent, which lands in the catch
                // below.
                val salt = jsonObject.getString(DATA)
                //计算digest值
                val digestSalted = LgStat.digestSalted(salt)
                return ResultData.buildSuccessful<String>().builderData(digestSalted)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Reached both when jsonObject is null and after a caught exception.
        return ResultData.buildFail()
    }
}
