/*
 * Answers getCurrentPageInfo from both the WebView and the mix container bridges with a PageInfo
 * built from the hosting activity. Both paths share one builder, so the same activity yields the
 * same value whichever bridge asked.
 */
package com.nio.lego.widget.web.bridge.core

import android.app.Activity
import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.web.bridge.bean.PageInfo
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * @description: 获取当前容器对应的页面信息
 */
@WebAction(actionName = "getCurrentPageInfo", supportWebF = true)
@AutoService(MixWebBridge::class)
class GetCurrentPageInfoBridge : BaseWebBridgeSync<PageInfo>(), MixWebBridge<PageInfo> {

    /**
     * Uses the activity's hashCode as a string identifier; containers in one activity therefore
     * share it, and a null activity gives the string "null".
     */
    private fun getContainerPageInfo(activity: Activity?): PageInfo {
        return PageInfo(activity?.hashCode().toString())
    }

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?
    ): ResultData<PageInfo> {
        // Returns synchronously; nothing here needs the UI thread.
        return ResultData.buildSuccessful<PageInfo>()
            .builderData(getContainerPageInfo(webviewJSInject.activity))
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<PageInfo>
    ): MixResultData<PageInfo>? {
        // The handler is not used; the result is returned directly.
        return MixResultData.typedSuccess<PageInfo>()
            .withData(getContainerPageInfo(container.getActivity()))
    }

}
