/*
 * A deprecated CommonWebView subclass that reports an app-version user agent, loads deep links in
 * place, and hands its parent a context rebuilt from an empty Configuration on API 21 and 22.
 */
package com.nio.pe.niopower.niopowerlibrary.base.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import com.nio.pe.lib.base.util.AppInfoUtils

/**
 * @deprecated 已过时，参考NioPowerWebViewActivity说明
 */
@Deprecated("已过时，参考NioPowerWebViewActivity说明")
class NioPowerBaseWebView : CommonWebView {
    constructor(ctx: Context) : super(getFixedContext(ctx))
    constructor(ctx: Context, attrs: AttributeSet) : super(getFixedContext(ctx), attrs)

    override fun getBrowserUa(): String {
        return AppInfoUtils.getVersionName() + "-NioPower-Android"
    }

    override fun handleDeepLink(url: String?) {
        url?.let {
            loadUrl(it)
        }
    }

    companion object {
        /**
         * On API 21–22 this returns a context created from a default Configuration; on any other
         * level the given context is returned unchanged.
         */
        fun getFixedContext(context: Context): Context? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//API 21、22 使用新的Configuration创建Context
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
