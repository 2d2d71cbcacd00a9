package com.nio.lego.widget.web.bridge.core

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.DownloadFileBean
import com.nio.lego.widget.web.bridge.contract.QueryDownloadFileContract
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject

@WebAction(actionName = "queryDownloadFile")
class QueryDownloadFileBridge : QueryDownloadFileContract() {
    private fun getFileSize(file: File): Long = FileInputStream(file).use { it.channel.size() }

    private fun searchFile(file: File, name: String?): String? {
        file.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                searchFile(child, name)?.let { return "${child.name}${File.separator}$it" }
            } else if (name == child.name) {
                return child.name
            }
        }
        return null
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        json: JSONObject?,
        completionHandler: CompletionHandler<DownloadFileBean>
    ) {
        val name: String? = json?.optString("name")
        if (name.isNullOrEmpty()) {
            completionHandler.complete(ResultData.buildFail())
            return
        }
        val file = File(BridgeConst.INSTANCE.downloadFileDir)
        var fileName = searchFile(file, name)
        if (fileName == null) {
            completionHandler.complete(ResultData.buildFail())
        } else {
            completionHandler.complete(
                ResultData.buildSuccessful().builderData(
                    DownloadFileBean(
                        fileName,
                        getFileSize(File(file, fileName))
                    )
                )
            )
        }
    }
}
