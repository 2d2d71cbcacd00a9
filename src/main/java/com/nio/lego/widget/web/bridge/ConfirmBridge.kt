package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.dialog.LgConfirmDialog
import com.nio.lego.widget.web.bridge.bean.ConfirmButtonParam
import com.nio.lego.widget.web.bridge.bean.ConfirmParam
import com.nio.lego.widget.web.bridge.contract.ConfirmBridgeContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject

/**
 * 二次确认弹窗
 */
@WebAction(actionName = "confirm")
class ConfirmBridge : ConfirmBridgeContract() {

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        data: ConfirmParam,
        completionHandler: CompletionHandler<ConfirmButtonParam?>
    ) {
        MpWebLog.d("ConfirmBridge onActionImpl")
        // With no activity the handler is still completed, without data, so the page is not left
        // waiting.
        val activity = webviewJSInject.activity ?: kotlin.run {
            completionHandler.complete()
            return
        }
        val confirmDialog = LgConfirmDialog(activity).apply {
            title = data.title ?: ""
            message = data.content ?: ""
            // Button 0 is the negative action and button 1 the positive one. A missing title shows
            // as empty text.
            negativeText = data.buttons?.getOrNull(0)?.title ?: ""
            positiveText = data.buttons?.getOrNull(1)?.title ?: ""
            // The dialog can only be closed through its buttons, not by touching outside it.
            isCanceledOnTouchOutside = false
            negativeCallback = {
                // The tapped button's entry is returned to the page. If that entry is missing,
                // nothing is completed.
                data.buttons?.getOrNull(0)?.let {
                    completionHandler.complete(ResultData.buildSuccessful().builderData(it))
                }
            }
            positiveCallback = {
                data.buttons?.getOrNull(1)?.let {
                    completionHandler.complete(ResultData.buildSuccessful().builderData(it))
                }
            }
            // Dismissing the dialog completes nothing.
            dismissCallback = {}
        }
        confirmDialog.show()
    }
}
