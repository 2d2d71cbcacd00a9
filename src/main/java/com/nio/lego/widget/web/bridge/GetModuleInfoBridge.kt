/*
 * Builds offline module information for two callers. The web view bridge builds it from the page's
 * origin URL and then copies the inject's local URL into it. The mix container path builds it from
 * the string stored under BaseBridge.DATA in the params.
 */
package com.nio.lego.widget.web.bridge

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.bean.ModuleInfoBean
import com.nio.lego.widget.web.bridge.contract.GetModuleInfoContract
import com.nio.lego.widget.web.offline.Offline
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "getModuleInfo", supportWebF = true)
@AutoService(MixWebBridge::class)
class GetModuleInfoBridge : GetModuleInfoContract(), MixWebBridge<ModuleInfoBean?> {
    override fun onActionImpl(webviewJSInject: WebviewJSInject): ModuleInfoBean? {
        // A null origin URL or a null result from buildModuleInfo makes the method return null, so
        // localUrl is set only on a built object.
        return webviewJSInject.originUrl?.let { Offline.buildModuleInfo(it) }?.apply {
            localUrl = webviewJSInject.localUrl
        }
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<ModuleInfoBean?>
    ): MixResultData<ModuleInfoBean?>? {
        // Missing params or a missing DATA value leave info null, yet the result below is still a
        // success.
        val info = (params?.getValueByKey(BaseBridge.DATA) as String?)?.let { Offline.buildModuleInfo(it) }
        return MixResultData.typedSuccess<ModuleInfoBean?>().withData(info)
    }
}
