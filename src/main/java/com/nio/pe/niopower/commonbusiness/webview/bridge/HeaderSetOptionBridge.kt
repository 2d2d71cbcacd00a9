/*
 * Handles the headerSetOption web action by passing the page's HeaderBean, together with the
 * calling WebView, to setHeaderBean on the hosting activity.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.contract.HeaderSetOptionContract
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.webview.IBaseActivityPage

@WebAction(actionName = "headerSetOption")
class HeaderSetOptionBridge : HeaderSetOptionContract() {

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        headerBean: HeaderBean
    ) {
        MpWebLog.d("headerSetOption mHeaderBean ")
        // The activity is reached inside runOnUI, so the header change runs on the UI thread.
        runOnUI {
            // An activity that does not implement IBaseActivityPage gives null here, and the
            // request is then dropped with only the log line.
            val iBaseActivityPage = webviewJSInject.activity as? IBaseActivityPage
            MpWebLog.d("headerSetOption activity is null = ${iBaseActivityPage == null}")
            iBaseActivityPage?.setHeaderBean(headerBean, webviewJSInject.webView)
        }
    }
}
