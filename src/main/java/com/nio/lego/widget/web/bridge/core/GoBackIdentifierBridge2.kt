/*
 * Handles the web "goBackTo2" action, which is like "goBackTo" but routes through
 * ActivityBackManager instead of the current activity. A registered identifier is passed to backTo
 * with a success Result holding the identifier and target URL. Anything else finishes the current
 * activity, and the caller always gets an empty success result.
 */
package com.nio.lego.widget.web.bridge.core

import com.google.gson.Gson
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.utils.back.ActivityBackManager
import com.nio.lego.widget.web.bridge.bean.GoBackToBean
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "goBackTo2")
class GoBackIdentifierBridge2 : BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        if (webviewJSInject.activity != null) {
            val bean = Gson().fromJson(jsonObject.toString(), GoBackToBean::class.java)
            if (bean != null) {
                runOnUI {
                    // The same allow-list as "goBackTo" applies, so an empty or unregistered
                    // identifier never reaches ActivityBackManager.
                    if (bean.webpageIdentifier.isNotNullOrEmpty() && BridgeConst.INSTANCE.webPageIdentifiers.contains(bean.webpageIdentifier)) {
                        // The snake_case keys are the payload that backTo receives, and the target
                        // URL may be null here.
                        val params = hashMapOf<String, Any?>(
                            "webpage_identifier" to bean.webpageIdentifier,
                            "target_url" to bean.targetUrl
                        )
                        ActivityBackManager.backTo(bean.webpageIdentifier, Result.success(params))
                    } else {
                        webviewJSInject.activity?.finish()
                    }
                }
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
