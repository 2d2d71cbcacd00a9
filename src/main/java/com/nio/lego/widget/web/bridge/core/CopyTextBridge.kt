/*
 * Copies the string passed as the DATA field of setCopyText onto the system clipboard. The text is
 * read on the calling thread, the clipboard write is scheduled through runOnUI, and success is
 * returned without waiting for that write.
 */
package com.nio.lego.widget.web.bridge.core

import android.content.ClipboardManager
import android.content.Context
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

@WebAction(actionName = "setCopyText")
class CopyTextBridge : BaseWebBridgeSync<Any>() {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<Any> {
        MpWebLog.d("setCopyText", "setCopyText --> $jsonObject")
        // A null jsonObject gives a null text, which is then written to the clipboard as is.
        val text = jsonObject?.getString(DATA)

        runOnUI {
            webviewJSInject.run {
                // The safe cast and safe-call mean a missing activity or a non-ClipboardManager
                // service leaves the clipboard untouched.
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.text = text
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
