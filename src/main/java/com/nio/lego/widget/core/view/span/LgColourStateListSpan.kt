/*
 * Colors a text range from a ColorStateList using the paint's current drawable state, and falls
 * back to color 0 when no state matches.
 */
package com.nio.lego.widget.core.view.span

import android.content.res.ColorStateList
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 *  desc:字体 ColorStateList
 */
class LgColourStateListSpan(private val colorStateList: ColorStateList) :CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = colorStateList.getColorForState(tp.drawableState,0)
    }
}
