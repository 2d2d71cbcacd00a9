/*
 * Turns the page's pull-to-refresh on or off on the UI thread and does nothing when the fragment
 * is not an IBaseBridgePage. The empty string is returned at once, before the change is applied.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.ShowPullRefreshContract
import com.nio.lego.widget.web.contract.IBaseBridgePage
import com.nio.lego.widget.web.webview.WebviewJSInject

/**
 * desc   : webview，显示下拉刷新
 */
@WebAction(actionName = "isShowPullRefresh")
public class ShowPullRefreshBridge : ShowPullRefreshContract() {
    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        enable: Boolean
    ): String {
        runOnUI {
            val bridgePage = webviewJSInject.fragment as? IBaseBridgePage ?: return@runOnUI
            bridgePage.setPullRefresh(enable)
        }
        return ""
    }
}
