/*
 * Answers the page's scanQR action at once with a successful result whose data is an empty string;
 * no scan is started and the request object is never read.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "scanQR")
class ScanQRCodeJSBridge : BaseWebBridgeAsync<String>() {
    override fun onAction(
        webviewJSInject: WebviewJSInject,
        `object`: JSONObject?,
        completionHandler: CompletionHandler<String?>
    ) {
        completionHandler.complete(ResultData.buildSuccessful<String?>().builderData(""))
    }

}
