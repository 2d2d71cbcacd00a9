/*
 * Shows the hosting page's loading indicator for "showLoading" calls. It takes these from the
 * WebView bridge and, through its AutoService registration as a MixWebBridge, from the mix
 * container. Both entry points post the work to the UI thread and return success at once, even
 * when the page is not an IBaseBridgePage and nothing is shown.
 */
package com.nio.lego.widget.web.bridge

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.contract.ShowLoadingContract
import com.nio.lego.widget.web.contract.IBaseBridgePage
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "showLoading", supportWebF = true)
@AutoService(MixWebBridge::class)
public class ShowLoadingBridge : ShowLoadingContract(), MixWebBridge<Any> {
    override fun onActionImpl(webviewJSInject: WebviewJSInject): Boolean {
        runOnUI {
            // Any other fragment type makes this call do nothing, while true has already been
            // returned.
            val bridgePage = webviewJSInject.fragment as? IBaseBridgePage ?: return@runOnUI
            bridgePage.showLoading()
        }
        return true
    }


    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any>? {
        runOnUI {
            // The mix path takes the page from the container instead of from a fragment.
            val bridgePage = container.getPage() as? IBaseBridgePage ?: return@runOnUI
            bridgePage.showLoading()
        }
        return MixResultData.typedSuccess()
    }
}
