/*
 * Implements the web "showInputEdit" action by showing a single-line input dialog configured from
 * ShowInputEditParam. The dialog sets the hint, length limit, confirm label, keyboard type and
 * initial text from the param. On confirm, the text runs through a chain of rule checkers. The
 * first failure is shown as the dialog error, and passing every checker switches the pending
 * result to success and dismisses the dialog. The completion handler is called only from the
 * dismiss callback, so the web caller gets exactly one result whichever way the dialog closes.
 */
package com.nio.lego.widget.web.bridge.core

import android.text.InputFilter
import android.text.InputType
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.dialog.LgSingleLineInputDialog
import com.nio.lego.widget.web.bridge.R
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditParam
import com.nio.lego.widget.web.bridge.bean.mp.ShowInputEditResult
import com.nio.lego.widget.web.bridge.mp.ShowInputEditContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "showInputEdit")
class InputCommentBridge : ShowInputEditContract() {

    /**
     * The list is built once and filtered again with needCheck on every confirm.
     */
    private val ruleCheckers: MutableList<IRuleChecker> by lazy { mutableListOf(SensorWordsRuleChecker()) }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        param: ShowInputEditParam?,
        completionHandler: CompletionHandler<ShowInputEditResult?>
    ) {
        // This starts as a cancel result, so closing the dialog without passing validation reports
        // cancel.
        var resultData: ResultData<ShowInputEditResult?> =
            ResultData.buildCancel<ShowInputEditResult?>().builderData(ShowInputEditResult(""))
        if (webviewJSInject.activity == null) {
            completionHandler.complete(resultData)
            return
        }
        val editDialog = LgSingleLineInputDialog(webviewJSInject.activity!!)
        editDialog.setHint(param?.content ?: "")

        // A null or non-positive length leaves the input unlimited; for example, 20 caps it at 20
        // characters.
        param?.length?.let {
            if (it > 0) {
                editDialog.setInputFilters(arrayOf(InputFilter.LengthFilter(it)))
            }
        }

        val commitText = param?.commitTextContent
        // A null or empty label falls back to the shared confirm string resource.
        editDialog.confirmText = if (commitText == null || commitText == "") {
            webviewJSInject.activity!!.resources.getString(R.string.lg_widget_core_confirm)
        } else {
            commitText
        }
        editDialog.setInputValidator { content: String ->
            val currentCheckers = ruleCheckers.filter { it.needCheck(param) }.toMutableList()
            runCheck(
                currentCheckers,
                param,
                it = content,
                callback = { checkResult ->
                    if (checkResult.success) {
                        resultData =
                            ResultData.buildSuccessful<ShowInputEditResult?>().builderData(ShowInputEditResult(content))
                        editDialog.dismiss()
                    } else {
                        editDialog.setError(checkResult.msg)
                    }
                }
            )
            // This clears the error left by a previous failed attempt.
            runOnUI {
                editDialog.setError("")
            }
            true
        }
        // Any unrecognised or null inputType falls back to plain text.
        val inputType = when (param?.inputType) {
            "number" -> {
                InputType.TYPE_CLASS_NUMBER
            }
            "password" -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            "tel" -> {
                InputType.TYPE_CLASS_PHONE
            }
            else -> {
                InputType.TYPE_CLASS_TEXT
            }
        }
        editDialog.setInputType(inputType)
        editDialog.setInitialText(param?.initInputContent)
        // Both the cancel and success results carry data, so content is refreshed from the field's
        // current text at dismissal, or set to empty if the field is unavailable.
        editDialog.dismissCallback = {
            resultData.data?.let {
                it.content = editDialog.getSingleLineEditText()?.text?.toString() ?: ""
            }
            completionHandler.complete(resultData)
        }
        editDialog.showFromContext()
    }

    /**
     * 使用递归，便于自定义规则检查器
     */
    private fun runCheck(
        checkers: MutableList<IRuleChecker>,
        param: ShowInputEditParam?,
        it: String,
        callback: (InputCommentCheckResult) -> Unit
    ) {
        // An empty chain counts as a pass, which is the outcome when no checker needs to run.
        if (checkers.isEmpty()) {// 空规则，默认都有效
            return callback.invoke(InputCommentCheckResult(true, "empty checker"))
        }
        // Checkers run in list order, one at a time, and each waits for its callback before the
        // next one starts.
        val checker = checkers.removeFirst()
        // The chain stops at the first failure; with two checkers where the first passes and the
        // second fails, the callback gets the second checker's result.
        checker.doCheck(param, it) { result ->
            if (result.success.not()) {
                // 检查没有通过，直接返回错误信息
                return@doCheck callback.invoke(result)
            }
            // 如果是有效内容，则进行下一个检查
            runCheck(checkers, param, it, callback)
        }
    }

    companion object {
        const val KEY_SENSOR_PASS = "pass"
    }
}
