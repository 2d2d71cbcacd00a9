/*
 * Handles setIdentifier by passing the identifier from BaseBridge.DATA to the hosting activity
 * when that activity implements IPageContract.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "setIdentifier")
class SetIdentifierBridge : BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, json: JSONObject?): ResultData<Any> {
        // A missing activity is not an error: the call returns success and does nothing.
        val act = webviewJSInject.activity ?: return ResultData.buildEmptyDataSuccessful()
        val identifier = json?.getString(BaseBridge.DATA)
        // An activity that is not an IPageContract ignores the identifier without notice, and the
        // result is success either way.
        if (identifier!=null && act is IPageContract){
            act.setIdentifier(identifier)
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
