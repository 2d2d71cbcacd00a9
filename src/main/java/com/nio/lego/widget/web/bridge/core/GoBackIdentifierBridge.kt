/*
 * Handles the web "goBackTo" action by parsing the JSON arguments into a GoBackToBean and then, on
 * the UI thread, either handing the identifier and target URL to the hosting activity through
 * IPageContract or finishing that activity. The caller always gets an empty success result, even
 * when there is no activity or the arguments do not parse.
 */
package com.nio.lego.widget.web.bridge.core

import com.google.gson.Gson
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.GoBackToBean
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "goBackTo")
class GoBackIdentifierBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        if (webviewJSInject.activity != null) {
            // When jsonObject is null, toString() yields "null", which Gson parses to a null bean,
            // so all of the UI work is skipped.
            val bean = Gson().fromJson(jsonObject.toString(), GoBackToBean::class.java)
            if (bean != null) {
                runOnUI {
                    // Only identifiers registered in BridgeConst.INSTANCE.webPageIdentifiers are honoured.
                    // An empty or unknown identifier closes the current activity.
                    if (bean.webpageIdentifier.isNotNullOrEmpty() && BridgeConst.INSTANCE.webPageIdentifiers.contains(bean.webpageIdentifier)) {
                        // A valid identifier only helps when the host implements IPageContract;
                        // any other activity is just finished.
                        if (webviewJSInject.activity is IPageContract) {
                            (webviewJSInject.activity as IPageContract).goBackIdentifier(bean.webpageIdentifier, bean.targetUrl)
                        } else {
                            webviewJSInject.activity?.finish()
                        }
                    } else {
                        webviewJSInject.activity?.finish()
                    }
                }
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
