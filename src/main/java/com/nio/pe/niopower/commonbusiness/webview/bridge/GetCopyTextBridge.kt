/*
 * Returns the current clipboard text to the web page for the getCopyText action, reading the
 * ClipboardManager on the UI thread and completing the async handler from inside that block.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.content.ClipboardManager
import android.content.Context
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeAsync
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "getCopyText")
class GetCopyTextBridge : BaseWebBridgeAsync<String>() {


    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<String>
    ) {
        MpWebLog.d("getCopyText", "getCopyText --> ")
        runOnUI {
            // The as? cast yields null when there is no activity or the service is not a
            // ClipboardManager, and the next line turns that into an empty string.
            val clipboard = webviewJSInject.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager;
            // the clipboard may hold no text
            val copyText = clipboard?.text?.toString() ?: ""
            completionHandler.complete(ResultData.buildSuccessful<String>().builderData(copyText))
        }

    }


}
