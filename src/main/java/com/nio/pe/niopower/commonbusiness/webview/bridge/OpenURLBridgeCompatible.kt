/*
 * Handles the web page's "openURL" action by taking a URL from the incoming JSON and opening it.
 * It reads the URL from data.url first, then from a top-level url, then from data as a plain
 * string. http, https and file URLs open in NIOPowerWebView3Activity, and any other scheme goes to
 * ACTION_VIEW. Both are started for a result from the hosting fragment, unless the shared
 * interceptor claims the URL. The handler from the latest onActionImpl call is kept, and
 * onActivityResult later completes it with the page's result code and any Parcelable payload.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import android.webkit.WebView
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.web.bridge.contract.OpenURLContract
import com.nio.lego.widget.web.webview.BaseBridge
import com.nio.lego.widget.web.webview.CompletionHandler
import com.nio.lego.widget.web.webview.ResultData
import com.nio.lego.widget.web.webview.WebviewJSInject
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import org.json.JSONObject

@Deprecated("因为老的bridge里的传参，比如个人中心的推荐给好友h5，传参没有最外层的data结构，会导致报错,这里只是做一个兼容，如果后续h5改了，这里需要删掉，用lg库里的OpenURLBridge")
@WebAction(actionName = "openURL", priority = 1)
class OpenURLBridgeCompatible : OpenURLContract<Any>() {
    companion object {
        /**
         * This is shared by every instance. When it returns true for a URL, nothing is launched,
         * so the stored handler gets no reply from this call.
         */
        var interceptor: ((context: Context?, url: String) -> Boolean)? = null
        const val REQUEST_CODE = 0x1111
        const val HTTP = "http:"
        const val HTTPS = "https:"
        const val FILE = "file:"

    }

    /**
     * Each onActionImpl call replaces this handler, so only the most recent caller can be
     * answered.
     */
    var mCompletionHandler: CompletionHandler<Any>? = null

    override fun onAction(
        webviewJSInject: WebviewJSInject,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<Any>
    ) {
        // 优化兼容传参
        val url = jsonObject?.optJSONObject(BaseBridge.DATA)?.optString("url")
        // Here is how the fallback goes: {"data":{"url":"a"}} gives "a", {"url":"b"} gives "b",
        // and {"data":"c"} gives "c". optString returns an empty string for a missing key, so the
        // blank checks cover absent keys too.
        var finalUrl: String? = url

        if (url.isNullOrBlank()) {
            val urlKeyVal = jsonObject?.optString("url")
            finalUrl = urlKeyVal
        }

        if (finalUrl.isNullOrBlank()) {
            val dataOfJsonObjectVal = jsonObject?.optString(BaseBridge.DATA)
            finalUrl = dataOfJsonObjectVal
        }

        if (!finalUrl.isNullOrBlank()) {
            onActionImpl(webviewJSInject, finalUrl, completionHandler)
        } else {
            // If all three sources are blank, only a toast is shown and completionHandler is never
            // completed.
            LgToastUtils.showText("不能获取到跳转参数")
            return
        }
    }

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject, url: String,
        completionHandler: CompletionHandler<Any>
    ) {
        // The handler is stored before the activity check, so it is kept even when nothing is
        // launched.
        mCompletionHandler = completionHandler
        webviewJSInject.activity ?: return
        try {
            if (url.lowercase().startsWith(HTTP) || url.lowercase().startsWith(HTTPS)
                || url.lowercase().startsWith(FILE)
            ) {
                // 如果是H5页面的话，需要判断
                if (interceptor?.invoke(
                        webviewJSInject.fragment?.requireContext(),
                        url
                    ) == true
                ) return
                // The launch has its own try, so a failure while starting the activity is only
                // logged.
                runOnUI {
                    try {
                        val intent = Intent(
                            webviewJSInject.activity,
                            NIOPowerWebView3Activity::class.java
                        )
                        intent.putExtra("url", url)
                        // The activity is started from the fragment, so the result comes back
                        // through it; with no fragment, nothing starts.
                        webviewJSInject.fragment?.startActivityForResult(intent, REQUEST_CODE)
                    } catch (e: Throwable) {
                        Log.e("ddddd", e.stackTraceToString())
                    }
                }
            } else {
                // Non-web schemes such as "tel:123" go through the same interceptor check before
                // being handed to ACTION_VIEW.
                if (interceptor?.invoke(
                        webviewJSInject.fragment?.requireContext(),
                        url
                    ) == true
                ) return
                runOnUI {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)
                        )
                        webviewJSInject.fragment?.startActivityForResult(intent, REQUEST_CODE)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(
        activity: Activity?,
        view: WebView?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(activity, view, requestCode, resultCode, intent)
        val hasData = intent?.hasExtra("PAGE_INTENT_RESULT_CODE") ?: false

        // requestCode is not checked, so any result delivered here completes the stored handler. A
        // missing result-code string defaults to "success".
        if (intent?.hasExtra("PAGE_WEB_INTENT") != true) {
            if (hasData) {
                mCompletionHandler?.complete(
                    ResultData.buildCustomCode(
                        intent?.getStringExtra("PAGE_INTENT_RESULT_CODE") ?: "success"
                    )
                )
            } else {
                mCompletionHandler?.complete(ResultData.buildEmptyDataSuccessful())
            }
        } else {
            // If PAGE_WEB_INTENT is present but holds no Parcelable, or no handler is stored, it
            // returns without replying.
            val result =
                intent?.getParcelableExtra<Parcelable>("PAGE_WEB_INTENT") ?: return
            val handler = mCompletionHandler ?: return
            if (hasData) {
                val resultData =
                    ResultData.buildCustomCode<Any>(intent?.getStringExtra("PAGE_INTENT_RESULT_CODE") ?: "success")
                resultData.data = result
                handler.complete(resultData)
            } else {
                handler.complete(ResultData.buildSuccessful<Any>().builderData(result))
            }
        }
    }

}
