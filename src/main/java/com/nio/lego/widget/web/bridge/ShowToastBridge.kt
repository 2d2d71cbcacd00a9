/*
 * Shows a native toast on behalf of web content through two entry points. onActionImpl receives an
 * already parsed ToastBean from the webview bridge, and onMixWebAction reads its text and duration
 * from loosely typed container params. Both paths end in LgToastUtils.showText. AutoService
 * registers the class as a MixWebBridge service.
 */
package com.nio.lego.widget.web.bridge

import com.google.auto.service.AutoService
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.mix.container.MixCompletionHandler
import com.nio.lego.mix.container.MixContainer
import com.nio.lego.mix.container.MixContainerParams
import com.nio.lego.mix.container.MixResultData
import com.nio.lego.mix.container.MixWebBridge
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.web.bridge.bean.ToastBean
import com.nio.lego.widget.web.bridge.contract.ShowToastContract
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.WebviewJSInject

@AutoService(MixWebBridge::class)
@WebAction(actionName = "showToast", supportWebF = true)
class ShowToastBridge : ShowToastContract(), MixWebBridge<ToastBean> {
    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        toastBean: ToastBean
    ) {
        // The toast is shown only while the webview still has an activity; otherwise the call is
        // silently ignored.
        if (webviewJSInject.activity != null) {
            LgToastUtils.showText(toastBean.content, toastBean.duration)
        }
    }

    override fun onMixWebAction(
        container: MixContainer,
        params: MixContainerParams?,
        handler: MixCompletionHandler<ToastBean?>
    ): MixResultData<ToastBean?>? {
        // The data key takes precedence, then "content", then an empty text
        val content =
            params?.getValueByKey(BaseBridge.DATA) as String? ?: params?.getValueByKey("content") as String? ?: ""
        // A missing duration falls back to ToastBean.LENGTH_SHORT.
        val duration = params?.getValueByKey("duration") as Int? ?: ToastBean.LENGTH_SHORT
        LgToastUtils.showText(content, duration)
        // Success is reported as soon as the toast is requested, and the handler is left unused.
        return MixResultData.typedSuccess()
    }
}
