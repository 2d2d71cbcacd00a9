package com.nio.lego.widget.web.webview

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.bocote.stat.LgStatMap
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

open class WebviewJSInject(fragment: Fragment, webview: DWebView) {
    private val baseWebActionMap = ConcurrentHashMap<String, BaseBridge?>()

    private val mFragment: WeakReference<Fragment> = WeakReference<Fragment>(fragment)
    private val mWebView: WeakReference<DWebView> = WeakReference<DWebView>(webview)

    var originUrl: String? = null
    var localUrl: String? = null
    var jumpUrl: String? = null

    var securityCheckManager: ISecurityCheckManager? = null

    private fun getWebAction(methodName: String): BaseBridge? {
        if (!baseWebActionMap.keys.contains(methodName)) {
            val baseWebAction = WebActionProvider.getAction(methodName)
            val currentFragment = mFragment.get()
            if (currentFragment != null) {
                val activity = currentFragment.requireActivity()
                baseWebAction?.setCurrentPage(activity)
            }
            if (baseWebAction != null) {
                baseWebActionMap[methodName] = baseWebAction
            }
        }
        return baseWebActionMap[methodName]
    }

    fun hasMethod(methodName: String): Boolean {
        getWebAction(methodName)
        return baseWebActionMap.keys.contains(methodName)
    }

    fun checkIsAsync(methodName: String): Boolean? {
        return if (hasMethod(methodName)) baseWebActionMap[methodName]?.isAsync else null
    }

    fun onAction(methodName: String, jsonObject: JSONObject?): ResultData<out Any?>? {
        LgDevStat.trackEvent("BridgeCall", LgStatMap().apply {
            put("bridgeName", "lg-$methodName")
            put("originUrl", originUrl.orEmpty())
            put("jumpUrl", jumpUrl.orEmpty())
            put("bridgeType", "lg")
        }, null)
        if (securityCheckManager == null || securityCheckManager?.checkCanCallMethod(methodName) == true) {
            return (baseWebActionMap[methodName] as BaseWebBridgeSync<*>?)?.onAction(this, jsonObject)
        }
        return ResultData.buildFail().builderData("third biz no bridge authority")
    }

    @Throws(JSONException::class)
    fun onActionAsync(
        methodName: String,
        jsonObject: JSONObject?,
        completionHandler: CompletionHandler<Any?>,
    ) {
        LgDevStat.trackEvent("BridgeCall", LgStatMap().apply {
            put("bridgeName", "lg-$methodName")
            put("originUrl", originUrl.orEmpty())
            put("jumpUrl", jumpUrl.orEmpty())
            put("bridgeType", "lg")
        }, null)
        if (securityCheckManager == null || securityCheckManager?.checkCanCallMethod(methodName) == true) {
            (baseWebActionMap[methodName] as BaseWebBridgeAsync<Any?>?)?.onAction(
                this, jsonObject, completionHandler
            )
        } else {
            completionHandler.complete(ResultData.buildFail().builderData("third biz no bridge authority"))
        }
    }

    open fun onCreate() {
        baseWebActionMap.forEach { (_, u) -> u?.onCreate() }
    }

    open fun onDestroy() {
        baseWebActionMap.forEach { (_, u) -> u?.onDestroy() }
        baseWebActionMap.clear()
        mFragment.clear()
        mWebView.clear()
    }

    open fun onActivityResult(
        activity: Activity?,
        view: WebView?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        baseWebActionMap.forEach { (_, u) ->
            if (u?.isNeedOnActiviyResult == true) {
                u.onActivityResult(activity, view, requestCode, resultCode, data)
            }
        }
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    val fragment: Fragment?
        get() = mFragment.get()

    val activity: FragmentActivity?
        get() = mFragment.get()?.activity

    val webView: DWebView?
        get() = mWebView.get()

    val canLoadJsBridge: Boolean
        get() = securityCheckManager?.checkCanLoadJsBridge() ?: false
}
