/*
 * Derives pixel sizes and screen facts from the context's resources and display metrics, so
 * results follow that context's configuration.
 */
package com.nio.lego.widget.core.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * 控件库内的尺寸换算与屏幕信息工具
 */
object UiUtils {
    /**
     * 小于此宽度（dp）为紧凑屏，不小于为宽屏（平板、折叠屏展开）
     */
    private const val COMPACT_WIDTH_DP = 600

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means no such platform dimen exists, and 0 is returned.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isCompactSize(context: Context): Boolean =
        context.resources.configuration.screenWidthDp < COMPACT_WIDTH_DP

    /**
     * 设置文本，为空时隐藏
     */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        // The text is assigned even when hiding, so null or empty also clears any old text.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
