/*
 * Downloads a PDF from a URL given by the web page and opens it in an external viewer.
 * onActionImpl keeps the completion handler and launches a DownloadScope. Its success callback
 * opens the saved file on the UI thread, and its failure callback reports a fail result. If no
 * viewer exists, openPdf reports failure through the stored handler and clears it, which tells the
 * success callback not to report a second result.
 */
package com.nio.lego.widget.web.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.OpenPdfContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import java.io.File

@WebAction(actionName = "openPdf")
class OpenPdfBridge : OpenPdfContract<Any>() {

    /**
     * Set at the start of each call; openPdf nulls it after reporting that no viewer could be
     * found.
     */
    var mCompletionHandler: CompletionHandler<Any>? = null

    fun openPdf(
        context: Context, filePath: String
    ) {
        val target = File(filePath)
        // A missing file starts no intent and reports nothing here, so the caller still reports
        // success.
        if (target.exists()) {
            val path = Uri.fromFile(target)
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //临时获取读URI的权限
                pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                //provider authorities
                val apkUri = FileProvider.getUriForFile(
                    context,
                    context.applicationInfo.packageName + ".fileprovider", target
                )
                pdfIntent.setDataAndType(apkUri, "application/pdf")
            } else {
                pdfIntent.setDataAndType(path, "application/pdf")
            }
            try {
                context.startActivity(pdfIntent)
            } catch (e: ActivityNotFoundException) {
                mCompletionHandler?.complete(ResultData.buildFail())
                mCompletionHandler = null
            }
        }
    }


    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        url: String,
        completionHandler: CompletionHandler<Any>
    ) {
        mCompletionHandler = completionHandler

        if (webviewJSInject.activity == null) return
        val activity = webviewJSInject.activity
        activity?.let { act ->
            DownloadScope(url, { path: String ->
                act.runOnUiThread {
                    openPdf(act, path)
                    // This checks the field, not the parameter, because openPdf clears the field
                    // after it has already reported failure.
                    if (mCompletionHandler != null) completionHandler.complete(ResultData.buildSuccessful())
                }
            }, { code: String, message: String ->
                act.runOnUiThread {
                    completionHandler.complete(ResultData.buildFail())
                }
            }).launch()
        }
    }
}
