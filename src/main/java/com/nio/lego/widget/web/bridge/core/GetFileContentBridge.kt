package com.nio.lego.widget.web.bridge.core

import android.util.Base64
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.GetFileContentContract
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject
import java.io.File

@WebAction(actionName = "getFileContent")
class GetFileContentBridge : GetFileContentContract() {

    private fun File.isWithin(dir: File): Boolean {
        val base = File(dir, "").canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        val target = canonicalPath
        return target == base || target.startsWith(prefix)
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<String?>
    ) {
        // "path" is resolved relative to the download dir, never as an absolute location.
        val path = jsonObject?.optString("path")
        if (path.isNullOrEmpty()) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        val downloadPath = BridgeConst.INSTANCE.downloadFileDir
        val file = File(downloadPath, path)
        // Paths that escape the download dir via ".." or symlinks, or that don't exist, fail
        // before any read.
        if (!file.isWithin(File(downloadPath)) || !file.exists()) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        try {
            // The whole file is read into memory and returned as Base64 with line breaks
            // (DEFAULT). Any read error becomes a fail result.
            val base64 =
                Base64.encodeToString(file.readBytes(), Base64.DEFAULT)
            completionHandler.complete(
                ResultData.buildSuccessful().builderData(base64)
            )
        } catch (e: java.lang.Exception) {
            completionHandler.complete(ResultData.buildFail())
        }
    }
}
