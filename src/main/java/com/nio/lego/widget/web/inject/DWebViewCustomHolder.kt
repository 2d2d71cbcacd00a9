/*
 * Maps a business key to a registered DWebViewInject and hands WebView creation to that inject.
 */
package com.nio.lego.widget.web.inject

import android.content.Context
import com.nio.lego.widget.web.webview.DWebView

/**
 * 按业务标识注册DWebViewInject，用于创建定制化的DWebView
 * */
object DWebViewCustomHolder {
    private val injects = HashMap<String, DWebViewInject>()

    /**
     * Returns null when biz has no registered inject or context is null; otherwise whatever that
     * inject builds.
     */
    fun createWebView(
        biz: String,
        url: String,
        context: Context?
    ): DWebView? =
        injects[biz]?.let {
            context?.let { ctx ->
                it.createWebView(biz, url, ctx)
            }
        }

    /**
     * Registering the same key again replaces the earlier inject.
     */
    fun registerInject(customBiz: String, injectImpl: DWebViewInject) {
        injects[customBiz] = injectImpl
    }
}
