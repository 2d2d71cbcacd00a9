package com.nio.pe.niopower.niopowerlibrary.base.webview

import android.content.Context
import android.util.AttributeSet

/**
 * The web view of the newer screens; it behaves as CommonWebView.
 */
abstract class CommonWebView2 : CommonWebView {
    constructor(ctx: Context?) : super(ctx)

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs)
}
