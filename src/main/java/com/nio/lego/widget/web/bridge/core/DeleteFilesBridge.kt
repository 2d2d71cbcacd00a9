/*
 * Deletes files named in a "paths" array, each resolved against the download directory from
 * BridgeConst. Each name must resolve, after canonicalisation, to a regular existing file inside
 * that directory, or it is skipped silently. A missing array fails the call; otherwise it reports
 * success whatever was deleted.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.DeleteFilesContract
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject
import java.io.File

@WebAction(actionName = "deleteFiles")
class DeleteFilesBridge : DeleteFilesContract() {

    /**
     * Compares canonical paths so that "." and ".." are resolved first: with dir /d/dl, "../x"
     * becomes /d/x and fails, while "sub/a" becomes /d/dl/sub/a and passes. Adding the separator
     * keeps /d/dl2/a from matching /d/dl.
     */
    private fun File.isWithin(dir: File): Boolean {
        val base = File(dir, "").canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        val target = canonicalPath
        return target == base || target.startsWith(prefix)
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<Any?>
    ) {
        val fileNames = jsonObject?.optJSONArray("paths") ?: run {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        val downloadDir = File(BridgeConst.INSTANCE.downloadFileDir)
        for (index in 0..fileNames.length()) {
            val fileName = fileNames.optString(index)
            val file = File(downloadDir, fileName)
            // The isFile test means directories are never deleted, even empty ones inside the
            // download directory.
            if (file.isWithin(downloadDir) && file.isFile && file.exists()) {
                file.delete()
            }
        }

        completionHandler.complete(ResultData.buildSuccessful())
    }
}
