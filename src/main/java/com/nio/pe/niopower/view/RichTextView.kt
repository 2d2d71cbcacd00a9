/*
 * Frame that inflates a layout holding a WebView and renders HTML strings passed to setViewData; a
 * null string leaves the current content.
 */
package com.nio.pe.niopower.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import com.nio.pe.niopower.coremodel.R

class RichTextView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_rich_text, this)
    }

    val mimeType = "text/html"
    val enCoding = "utf-8"

    fun setViewData(data: String?) {
        data?.apply {
            val webView = findViewById<WebView>(R.id.webView)
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, this, mimeType, enCoding, null)
        }
    }
}
