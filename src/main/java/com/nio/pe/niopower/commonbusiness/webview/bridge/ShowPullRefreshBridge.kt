/*
 * Passes the page's show or hide request for pull-to-refresh to the hosting fragment on the UI
 * thread, and does nothing when that fragment is not an IBaseBridgePage.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.contract.ShowPullRefreshContract
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.webview.IBaseBridgePage

@WebAction(actionName = "isShowPullRefresh")
class ShowPullRefreshBridge : ShowPullRefreshContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject, show: Boolean): String {
        runOnUI(runnable = {
            (webviewJSInject.fragment as? IBaseBridgePage)?.setPullRefresh(show)
        })
        // This returns before the posted UI call runs, so the empty string does not confirm the
        // change.
        return ""
    }
}
