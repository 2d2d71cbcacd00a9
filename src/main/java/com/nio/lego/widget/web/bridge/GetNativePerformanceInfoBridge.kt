/*
 * Reports page timing to the web page as start, init and end times read from the hosting
 * WebFragment, or -1 for all three when the fragment is null or of another type.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.WebFragment
import com.nio.lego.widget.web.bridge.bean.PerformanceBean
import com.nio.lego.widget.web.bridge.contract.GetNativePerformanceInfoContract
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "getPerformanceInfo")
class GetNativePerformanceInfoBridge : GetNativePerformanceInfoContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject): PerformanceBean {
        return webviewJSInject.fragment.let {
            if (it is WebFragment) {
                PerformanceBean(it.startTime, it.initTime, it.endTime)
            } else {
                PerformanceBean(-1, -1, -1)
            }
        }
    }
}
