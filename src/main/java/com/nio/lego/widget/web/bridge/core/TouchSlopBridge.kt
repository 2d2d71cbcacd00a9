/*
 * Reports the platform touch slop for the hosting activity to the page, wrapped in TouchSlopData.
 */
package com.nio.lego.widget.web.bridge.core

import android.view.ViewConfiguration
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.TouchSlopData
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

/**
 * H5 获取可滑动距离
 */
@WebAction(actionName = "touchSlop")
class TouchSlopBridge: BaseWebBridgeSync<Any>() {
    override fun onAction(webviewJSInject: WebviewJSInject, json: JSONObject?): ResultData<Any> {
        val activity = webviewJSInject.activity!!
        // scaledTouchSlop is a pixel distance already scaled for the display density: how far a
        // touch may move before it counts as a scroll.
        val touchSlop = ViewConfiguration.get(activity)
            .scaledTouchSlop
        return ResultData.buildSuccessful<Any>().builderData(TouchSlopData().apply {
            this.touchSlop = touchSlop
        })
    }
}
