/*
 * Puts the WebView security rules behind the ISecurityCheckManager interface. URL checks work on
 * the current URL that the caller stores with setCurrentUrl. Both the instance JS bridge check and
 * the static companion variant pass their result on from SecurityDomainUtils.checkDomain.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import com.nio.lego.widget.web.webview.ISecurityCheckManager
import kotlin.jvm.JvmStatic

class SecurityCheckManager : ISecurityCheckManager() {

    /**
     * Only logs the call, then returns true for every method name.
     */
    override fun checkCanCallMethod(methodName: String):Boolean {
            MpWebLog.d("SecurityCheckManager"," checkCanLoadJsBridge methodName =$methodName currentUrl=${getCurrentUrl()}")
        return true
    }

    override fun isWebURL(): Boolean {
        // Accepts only the http, https and file schemes, and a null current URL gives false.
        return (getCurrentUrl()?.startsWith("http://") == true || getCurrentUrl()?.startsWith("https://") == true||getCurrentUrl()?.startsWith("file://") == true)
    }

    override fun checkCanLoadJsBridge(): Boolean {
        val canLoadJsBridge = SecurityDomainUtils.checkDomain(getContext(), getCurrentUrl())
        MpWebLog.d("SecurityCheckManager"," checkCanLoadJsBridge canLoadJsBridge =$canLoadJsBridge currentUrl=${getCurrentUrl()}")
        return canLoadJsBridge

    }

    companion object {
        @JvmStatic
        fun checkCanLoadJsBridge(context: Context, currentUrl: String): Boolean {
            val canLoadJsBridge = SecurityDomainUtils.checkDomain(context, currentUrl)
            MpWebLog.d("SecurityCheckManager"," checkCanLoadJsBridge canLoadJsBridge =$canLoadJsBridge currentUrl=${currentUrl}")
            return canLoadJsBridge

        }
    }
}
