/*
 * Applies the bundled font to a span's text on both the draw and the measure paint, so measured
 * widths match drawn glyphs, and fakes any bold or italic the old typeface had but the font lacks.
 */
package com.nio.pe.niopower.niopowerlibrary.typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.opensourcelibrary.R

class BlueskyTypefaceSpan : TypefaceSpan("bluesky") {

    private val typeface = ResourcesCompat.getFont(AppContext.getApp(), R.font.blue_sky_family)

    override fun updateDrawState(ds: TextPaint) {
        typeface?.apply {
            applyTypeface(ds, this)
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.apply {
            applyTypeface(paint, this)
        }
    }

    companion object {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // These are the style bits the old typeface had but the font lacks. Old BOLD_ITALIC
            // (3) over a regular font (0) leaves 3, so bold and skew are both faked.
            val fakeStyle = oldStyle and typeface.style.inv()
            if (fakeStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
