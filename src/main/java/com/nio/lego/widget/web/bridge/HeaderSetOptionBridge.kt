/*
 * Applies header options sent by the page to the hosting activity inside runOnUI and passes the
 * web view along. Nothing is applied when the activity is not an IBaseActivityPage.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.contract.HeaderSetOptionContract
import com.nio.lego.widget.web.contract.IBaseActivityPage
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "headerSetOption")
class HeaderSetOptionBridge : HeaderSetOptionContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject, headerBean: HeaderBean) {
        MpWebLog.d("headerSetOption mHeaderBean ")
        runOnUI {
            val page = webviewJSInject.activity as? IBaseActivityPage
            // page is null both when the activity is null and when the activity is not an
            // IBaseActivityPage.
            MpWebLog.d("headerSetOption activity is null = ${page == null}")
            page?.setHeaderBean(headerBean, webviewJSInject.webView)
        }
    }
}
