package com.nio.lego.lib.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 尺寸换算、屏幕信息、系统栏高度、软键盘等界面工具
 */
object UiUtils {
    /**
     * 小于此宽度（dp）为紧凑屏，不小于为宽屏（平板、折叠屏展开）
     */
    private const val COMPACT_WIDTH_DP = 600

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun px2dp(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun px2dp(context: Context, px: Int): Int = px2dp(context, px.toFloat())

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * 屏幕长边的像素数
     */
    @JvmStatic
    fun screenSize(context: Context): Int = max(getScreenWidth(context), getScreenHeight(context))

    @JvmStatic
    fun isCompactSize(context: Context): Boolean =
        context.resources.configuration.screenWidthDp < COMPACT_WIDTH_DP

    @JvmStatic
    fun isWideScreen(activity: Activity): Boolean = !isCompactSize(activity) ||
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun setHtml(textView: TextView, text: String?) {
        textView.text = if (text.isNullOrEmpty()) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

    /**
     * 回调状态栏高度与导航栏高度（px）：先以当前值回调一次，此后窗口 insets 变化时再回调；
     * once 为 true 时只回调一次
     */
    @JvmStatic
    fun observeBarHeight(context: Context, once: Boolean, callback: (statusHeight: Int, navigationHeight: Int) -> Unit) {
        val decor = ActivityUtils.findActivity(context)?.window?.decorView
        val insets = decor?.let { ViewCompat.getRootWindowInsets(it) }
        if (insets != null) {
            callback(barHeights(insets).first, barHeights(insets).second)
        } else {
            callback(getStatusBarHeight(context), getNavigationBarHeight(context))
        }
        if (once || decor == null) return
        ViewCompat.setOnApplyWindowInsetsListener(decor) { v, windowInsets ->
            val (top, bottom) = barHeights(windowInsets)
            callback(top, bottom)
            ViewCompat.onApplyWindowInsets(v, windowInsets)
        }
    }

    @JvmStatic
    fun addInsetsListener(context: Context, once: Boolean, callback: (statusHeight: Int, navigationHeight: Int) -> Unit) =
        observeBarHeight(context, once, callback)

    private fun barHeights(insets: WindowInsetsCompat): Pair<Int, Int> {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        return bars.top to bars.bottom
    }

    private fun systemDimen(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
