/*
 * Decides whether the page at currentUrl may load the JS bridge and which bridge methods it may
 * call. checkCanCallMethod reads the "external" query parameter of currentUrl. When that parameter
 * is present, only the methods listed for its value in allowedMethodsByBiz pass; when it is
 * absent, every method passes. checkCanLoadJsBridge hands the URL to SecurityDomainUtils, and
 * outside production a preference switch can turn that check off. currentUrl and context are not
 * declared here and come from the base class.
 */
package com.nio.lego.widget.web.security

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import android.text.TextUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import com.nio.lego.widget.web.webview.MpWebLog

class SecurityCheckManager : ISecurityCheckManager() {
    /**
     * 第三方调用，根据外部参数校验白名单
     */
    private val sourceQueryKey = "external"
    /**
     * Keys are values of the "external" query parameter, and a key missing from the map allows no
     * method at all.
     */
    private val allowedMethodsByBiz = mapOf(
        "contract" to listOf(
            "openURL",
            "getUserInfo",
            "setBackActionEnable",
            "close",
            "showToast",
            "showLoading",
            "hideLoading",
            "closeKeyboard",
            "getAppInfo",
            "getOSInfo",
            "hasNativeMethod"
        )
    )

    override fun checkCanCallMethod(methodName: String): Boolean {
        MpWebLog.d(
            TAG,
            " checkCanCallMethod methodName =$methodName currentUrl=$currentUrl"
        )
        return try {
            val source = Uri.parse(currentUrl)
                .getQueryParameter(sourceQueryKey)
            // Example: "?external=contract" with methodName "close" gives true, "?external=other"
            // gives false because the map has no entry, and no external parameter gives true.
            if (!TextUtils.isEmpty(source)) {
                allowedMethodsByBiz[source]?.contains(methodName) ?: false
            } else {
                true
            }
        } catch (e: Exception) {
            MpWebLog.d(TAG, " checkCanCallMethod third biz error")
            // Any exception while parsing the URL or looking up the parameter results in the call
            // being allowed.
            true
        }
    }

    companion object {
        private const val TAG = "SecurityCheckManager"

        /**
         * 统一校验入口（同步）
         */
        @JvmStatic
        fun checkCanLoadJsBridge(context: Context, currentUrl: String): Boolean {
            // Static form for callers that have a Context and URL but no manager instance; unlike
            // the instance method, it never reads the security_check preference.
            val canLoadJsBridge = SecurityDomainUtils.isSafeUrl(context, currentUrl)
            MpWebLog.d(
                TAG,
                " checkCanLoadJsBridge canLoadJsBridge =$canLoadJsBridge currentUrl=$currentUrl"
            )
            return canLoadJsBridge
        }
    }

    override fun checkCanLoadJsBridge(): Boolean {
        // In production the domain check always runs; elsewhere it runs unless the default shared
        // preference security_check is set to false, in which case the bridge is allowed.
        if (AppContext.isProd() || PreferenceManager.getDefaultSharedPreferences(
                AppContext.getApp()
            ).getBoolean("security_check", true)
        ) {
            val canLoadJsBridge = SecurityDomainUtils.isSafeUrl(
                context, currentUrl
            )
            MpWebLog.d(
                TAG,
                " checkCanLoadJsBridge canLoadJsBridge =$canLoadJsBridge currentUrl=$currentUrl"
            )
            return canLoadJsBridge
        }

        return true
    }

    override fun isWebURL(): Boolean {
        val currentUrl = currentUrl
        return currentUrl != null && (currentUrl.startsWith("http://") || currentUrl.startsWith("https://") || currentUrl.startsWith(
            "file://"
        ))
    }
}
