/*
 * Handles downloadFile by saving a URL into the download directory from BridgeConst and replying
 * with the saved name and its size. The name comes from the request or, when blank, from the URL's
 * last path segment; the resolved file must stay inside the download directory or the call fails
 * before any download starts. LgFileDownloader then runs the transfer, and its listener completes
 * the handler once, with failure on error or with a DownloadFileBean on success.
 */
package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.core.downloader.LgFileDownloader
import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.DownloadFileBean
import com.nio.lego.widget.web.bridge.contract.DownloadFileContract
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

@WebAction(actionName = "downloadFile")
class DownloadFileBridge : DownloadFileContract() {

    /**
     * 获取 URL 里面的 文件名
     */
    private fun getFileName(url: String): String {
        // Keeps everything after the last slash, so "a/b/report.pdf?v=1" gives "report.pdf?v=1"; a
        // URL ending in "/" gives an empty name.
        return url.trim().substringAfterLast("/")
    }

    /**
     * Canonical-path containment check: with dir /d/dl, a name "../x" resolves to /d/x and is
     * rejected, and /d/dl2/a is rejected because the prefix ends with a separator.
     */
    private fun File.isWithin(dir: File): Boolean {
        val base = File(dir, "").canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        val target = canonicalPath
        return target == base || target.startsWith(prefix)
    }

    /**
     * Reads the length through the file's channel; the stream is closed by use even if size()
     * throws.
     */
    internal fun File.getFileSize(): Long {
        var size = 0L
        FileInputStream(this).use { fis ->
            fis.channel.also {
                size = it.size()
            }
        }
        return size
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<DownloadFileBean?>
    ) {
        val url = jsonObject?.optString("url")
        val fileName = jsonObject?.optString("name")
        if (url == null || url.trim().isEmpty()) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        // A blank or absent "name" falls back to the URL, so the name sent back in the bean is the
        // one actually used on disk.
        val newName = if (fileName == null || fileName.trim().isEmpty()) {
            getFileName(url)
        } else {
            fileName
        }
        val file = File(BridgeConst.INSTANCE.downloadFileDir, newName)
        // Checked before mkdirs, so a name pointing outside the directory never creates folders
        // there.
        if (!file.isWithin(File(BridgeConst.INSTANCE.downloadFileDir))) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        // A name such as "sub/a.txt" needs its parent created; mkdirs runs only when that parent
        // is missing.
        file.parentFile?.takeUnless {
            it.exists()
        }?.mkdirs()
        LgFileDownloader.instance
            .downloadFile(url, file, listener = object : LgFileDownloadListener {
                // Progress updates are ignored, so the page hears only the final result.
                override fun onProgress(progress: Int) {
                }

                override fun onError(code: String, message: String) {
                    completionHandler.complete(ResultData.buildFail())
                }

                // The size is measured from the written file at completion time, not taken from
                // the download response.
                override fun onSuccess() {
                    completionHandler.complete(
                        ResultData.buildSuccessful<DownloadFileBean?>()
                            .builderData(DownloadFileBean(newName, file.getFileSize()))
                    )
                }

            })
    }
}
