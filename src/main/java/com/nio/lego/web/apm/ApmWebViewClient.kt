package com.nio.lego.web.apm

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.util.Log

/**
 * Base client of the web containers: logs how long each page took from start to finish.
 */
open class ApmWebViewClient : WebViewClient() {
    private var pageStart = 0L

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStart = System.currentTimeMillis()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (pageStart > 0) {
            Log.d("ApmWebViewClient", "page $url loaded in ${System.currentTimeMillis() - pageStart} ms")
        }
    }
}
