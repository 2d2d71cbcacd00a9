/*
 * Handles the page's closeKeyboard action by hiding the soft keyboard of the hosting activity on
 * the UI thread.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.CloseKeyboardContract
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.webview.KeyboardUtils

@WebAction(actionName = "closeKeyboard")
class CloseKeyboardBridge : CloseKeyboardContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject): ResultData<Any> {
        runOnUI {
            webviewJSInject.activity?.let {
                KeyboardUtils.hideSoftInput(it)
            }

        }
        // Success is returned whether or not an activity was there to hide the keyboard for.
        return ResultData.buildEmptyDataSuccessful()
    }
}
