package com.nio.lego.widget.core.badge.impl

import android.content.Context
import kotlin.math.roundToInt

/**
 * 徽章尺寸换算
 */
object DisplayUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity
}
