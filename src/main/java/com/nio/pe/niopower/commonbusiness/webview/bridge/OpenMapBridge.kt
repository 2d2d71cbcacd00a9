/*
 * Registers the openMap web action, whose handler receives the page's OpenMapNavigationBean
 * together with the web view injection context.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.OpenMapNavigationBean
import com.nio.lego.widget.web.bridge.contract.OpenMapContract
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "openMap")
class OpenMapBridge : OpenMapContract() {
    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        bean: OpenMapNavigationBean
    ) {
        webviewJSInject.activity
    }
}
