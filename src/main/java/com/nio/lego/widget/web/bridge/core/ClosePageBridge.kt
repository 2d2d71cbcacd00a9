/*
 * Closes the hosting activity for a web page's close call, from both the WebView bridge and the
 * mix container bridge. Both paths schedule the finish through runOnUI and return success straight
 * away, so the caller gets its reply before the activity actually finishes.
 */
package com.nio.lego.widget.web.bridge.core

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
import org.json.JSONObject

@WebAction(actionName = "close", supportWebF = true)
@AutoService(MixWebBridge::class)
class ClosePageBridge : BaseWebBridgeSync<Any>(), MixWebBridge<Any> {

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<Any> {
        // When the WebView has no activity the safe-call skips the finish, and the call still
        // reports success.
        runOnUI {
            webviewJSInject.run {
                activity?.finish()
            }
        }
        return ResultData.buildEmptyDataSuccessful()
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<Any>
    ): MixResultData<Any>? {
        runOnUI {
            // Here the activity comes from the container rather than from the WebView injection
            // object, so this path has no null check on it.
            container.getActivity().finish()
        }
        // Returns a typed success with no data without waiting for the scheduled finish to run.
        return MixResultData.typedSuccess()
    }
}
