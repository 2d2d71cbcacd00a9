/*
 * A jsbridge BridgeWebView whose every constructor turns the page cache off, plus a load helper
 * that refuses empty URLs with a toast instead of loading them.
 */
package com.nio.pe.niopower.niopowerlibrary.base.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.nio.pe.lib.base.util.ToastUtil

class CommonBridgeWebView : BridgeWebView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun load(url : String) {
        // An empty string never reaches loadUrl; the user gets the invalid-path toast instead.
        if (url.length > 0) {
            loadUrl(url)
        } else {
            ToastUtil.showToast("加载路径无效")
        }
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    constructor(context: Context?) : super(context) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }
}
