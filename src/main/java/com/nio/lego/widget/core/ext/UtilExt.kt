/*
 * Converts dp to pixels with the system display metrics rather than a Context, and scales the
 * alpha byte of ARGB colors.
 */
package com.nio.lego.widget.core.ext

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * @description Number扩展方法
 */

fun Number.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().displayMetrics
    ).roundToInt()
}

fun Number.dpToPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

fun multiplyAlpha(color: Int, alpha: Float): Int {
    // Example: 0x80FF0000 with alpha 0.5 gives 128*0.5+0.5 = 64.5, truncated to 64, so the result
    // is 0x40FF0000 with the RGB bits unchanged.
    val a = ((color shr 24) and 0xff) * alpha + 0.5f
    return (a.toInt() shl 24) or (color and 0xffffff)
}
