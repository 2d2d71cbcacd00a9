package com.nio.lego.widget.web.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.webkit.WebView
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.CommWebViewActivity
import com.nio.lego.widget.web.bridge.contract.OpenURLContract
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "openURL")
class OpenURLBridge : OpenURLContract<Any>() {

    var mCompletionHandler: CompletionHandler<Any>? = null

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        url: String,
        completionHandler: CompletionHandler<Any>
    ) {
        mCompletionHandler = completionHandler
        if (webviewJSInject.activity == null) {
            return
        }
        try {
            if (url.lowercase().startsWith(HTTP) || url.lowercase()
                    .startsWith(HTTPS) || url.lowercase().startsWith(FILE)
            ) {
                if (interceptor?.invoke(webviewJSInject.fragment?.requireContext(), url) == true) {
                    return
                }
                runOnUI {
                    try {
                        val intent = Intent(
                            webviewJSInject.activity, CommWebViewActivity::class.java
                        ).apply {
                            putExtra("url", url)
                        }
                        webviewJSInject.fragment?.startActivityForResult(intent, REQUEST_CODE)
                    } catch (e: Throwable) {

                    }
                }
            } else {
                if (interceptor?.invoke(webviewJSInject.fragment?.requireContext(), url) == true) {
                    return
                }
                runOnUI {
                    try {
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(url)
                        }
                        webviewJSInject.fragment?.startActivityForResult(intent, REQUEST_CODE)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    override fun onActivityResult(
        activity: Activity?,
        view: WebView?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(activity, view, requestCode, resultCode, data)
        val hasResultCode = data?.hasExtra("PAGE_INTENT_RESULT_CODE")
        val hasOutputData = data?.hasExtra("PAGE_WEB_INTENT") ?: false
        if (hasOutputData) {
            // 当前情况不仅收到了 ResultCode，newWebView页面在装配 Intent 时，返回了 intent
            val intentData = data?.getParcelableExtra<Parcelable?>("PAGE_WEB_INTENT")
            if (intentData != null) {
                mCompletionHandler?.let {
                    if (hasResultCode == true) {
                        val code = data?.getStringExtra("PAGE_INTENT_RESULT_CODE") ?: "success"
                        val result = ResultData.buildCustomCode<Any>(code)
                        result.data = intentData
                        it.complete(result)
                    } else {
                        it.complete(ResultData.buildSuccessful().builderData(intentData))
                    }
                }
            }
        } else {
            //当前情况只包括 ResultCode
            mCompletionHandler?.let {
                if (hasResultCode == true) {
                    val code = data?.getStringExtra("PAGE_INTENT_RESULT_CODE") ?: "success"
                    it.complete(ResultData.buildCustomCode(code))
                } else {
                    it.complete(ResultData.buildEmptyDataSuccessful())
                }
            }
        }
    }

    companion object {
        const val HTTP = "http:"
        const val HTTPS = "https:"
        const val FILE = "file:"

        const val REQUEST_CODE = 0x1111
        var interceptor: ((Context?, String) -> Boolean)? = null
    }

}
