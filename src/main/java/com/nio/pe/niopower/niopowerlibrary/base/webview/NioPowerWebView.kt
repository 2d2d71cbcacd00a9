/*
 * Same user agent and deep-link handling as the deprecated base view, but built on CommonWebView2
 * and passing the context straight through with no API-level substitution.
 */
package com.nio.pe.niopower.niopowerlibrary.base.webview

import android.content.Context
import android.util.AttributeSet
import com.nio.pe.lib.base.util.AppInfoUtils

class NioPowerWebView : CommonWebView2 {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    override fun getBrowserUa(): String {
        return AppInfoUtils.getVersionName() + "-NioPower-Android"
    }

    override fun handleDeepLink(url: String?) {
        url?.let {
            loadUrl(it)
        }
    }
}
