package com.nio.pe.debugs.utils

import android.content.res.Resources

/**
 * Converts between dp and px with the display density: dpToPx from dp to px, pxToDp from px to dp.
 */
object SizeUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / density + 0.5f).toInt()

    @JvmStatic
    fun pxToDp(px: Float): Float = px / density
}
