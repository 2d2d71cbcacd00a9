package com.nio.pe.niopower.niopowerlibrary.base.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebView with scripts and DOM storage on, whose user agent ends with the app's own mark
 * (getBrowserUa). Links that are not http(s) go to handleDeepLink instead of loading.
 */
abstract class CommonWebView : WebView {
    constructor(ctx: Context?) : super(ctx!!) {
        setUp()
    }

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx!!, attrs) {
        setUp()
    }

    private fun setUp() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = settings.userAgentString + " " + getBrowserUa()
        webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false
                }
                handleDeepLink(url)
                return true
            }
        }
    }

    abstract fun getBrowserUa(): String

    abstract fun handleDeepLink(url: String?)
}
