package com.nio.lego.widget.web.bridge

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.lego.widget.web.webview.debug.DebugModeContext
import org.json.JSONObject

/**
 * 获取H5调试信息
 */
@WebAction(actionName = "getH5DebugInfo", supportWebF = true)
@AutoService(MixWebBridge::class)
class GetH5DebugInfo : BaseWebBridgeSync<Any>(), MixWebBridge<Any> {
    /**
     * Returns the current debug data as a success. It is the same payload as the mix-container
     * path.
     */
    override fun onAction(webviewJSInject: WebviewJSInject, jsonObject: JSONObject?): ResultData<Any> {
        return ResultData.buildSuccessful().builderData(DebugModeContext.debugData)
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any> {
        // Completes synchronously through the return value. The handler is not used.
        return MixResultData.typedSuccess().withData(DebugModeContext.debugData)
    }
}
