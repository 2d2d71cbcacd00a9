/*
 * Handles "closeKeyboard" by hiding the soft keyboard of the web view's activity on the UI thread.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.CloseKeyboardContract
import com.nio.lego.widget.web.utils.KeyboardUtils
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject

/**
 * 关闭键盘
 */
@WebAction(actionName = "closeKeyboard")
class CloseKeyboardBridge : CloseKeyboardContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject): ResultData<Any> {
        // Success is returned either way. When there is no activity, the block hides nothing.
        runOnUI {
            webviewJSInject.activity?.let {
                KeyboardUtils.hideKeyboard(it)
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }
}
