/*
 * A synchronous variant of previewPhoto with the same bridge name as PreviewPhotoAsyncContract.
 * Gson parses the params into a PreviewBean, the bean is passed to the subclass, and an empty
 * successful result is returned without waiting for any outcome.
 */
package com.nio.lego.widget.web.bridge.contract

import com.google.gson.Gson
import com.nio.lego.widget.web.bridge.bean.PreviewBean
import com.nio.lego.widget.web.webview.BaseWebBridgeSync
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.json.JSONObject

abstract class PreviewPhotoContract : BaseWebBridgeSync<Any>(){
    companion object {
        const val BRIDGE_NAME = "previewPhoto"
    }

    override fun onAction(webviewJSInject: WebviewJSInject, params: JSONObject?): ResultData<Any> {
        val dataBean = Gson().fromJson(params.toString(), PreviewBean::class.java)
        onActionImpl(webviewJSInject, dataBean)
        return ResultData.buildEmptyDataSuccessful()
    }

    abstract fun onActionImpl(webviewJSInject: WebviewJSInject, dataBean: PreviewBean)
}
