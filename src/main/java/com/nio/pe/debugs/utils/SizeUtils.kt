package com.nio.pe.debugs.utils

import android.content.res.Resources

/**
 * Converts between dp and px with the display density: b from dp to px, i from px to dp.
 */
object SizeUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun b(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun b(dp: Float): Float = dp * density

    @JvmStatic
    fun i(px: Int): Int = (px / density + 0.5f).toInt()

    @JvmStatic
    fun i(px: Float): Float = px / density
}
