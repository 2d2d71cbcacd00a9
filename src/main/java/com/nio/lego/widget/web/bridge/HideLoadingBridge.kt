/*
 * Hides the host page's loading indicator for both the web view bridge and the mix container. Each
 * path runs the hide inside runOnUI and acts only on an IBaseBridgePage.
 */
package com.nio.lego.widget.web.bridge

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.contract.HideLoadingContract
import com.nio.lego.widget.web.contract.IBaseBridgePage
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "hideLoading", supportWebF = true)
@AutoService(MixWebBridge::class)
class HideLoadingBridge : HideLoadingContract(), MixWebBridge<Any> {
    /**
     * Asks the fragment here but the activity on the mix path. A host that is not an
     * IBaseBridgePage is ignored.
     */
    override fun onActionImpl(webviewJSInject: WebviewJSInject) {
        // onActionImpl returns Unit, so this path sends no result of its own back to the page.
        runOnUI {
            (webviewJSInject.fragment as? IBaseBridgePage)?.hideLoading()
        }
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any>? {
        // The hide runs only when the activity implements IBaseBridgePage.
        runOnUI {
            (container.getActivity() as? IBaseBridgePage)?.hideLoading()
        }
        // Success is returned whether or not the hide ran, and handler is never used.
        return MixResultData.typedSuccess()
    }
}
