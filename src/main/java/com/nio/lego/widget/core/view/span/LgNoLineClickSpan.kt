/*
 * A clickable text span that forwards clicks to a View.OnClickListener and keeps ClickableSpan's
 * link color while turning the underline off.
 */
package com.nio.lego.widget.core.view.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 *  desc:不带下划线的链接
 */
class LgNoLineClickSpan(private val clickListener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
