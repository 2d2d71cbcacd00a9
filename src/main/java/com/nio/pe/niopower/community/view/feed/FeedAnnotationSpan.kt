package com.nio.pe.niopower.community.view.feed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle

/** Marks a topic or mention inside a feed item's text: shown in the link colour. */
class FeedAnnotationSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = Color.parseColor("#FF00A3B8")
    }
}
