/*
 * Converts between dp, sp and pixels through the context's display metrics, reads screen size,
 * formats numbers to at most two decimals, reports system window insets and shows or hides a
 * TextView from its text. Every member is a stateless function on a singleton object, so calls
 * need no set order.
 */
package com.nio.pe.lib.widget.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PEDisplayUtil {

    /**
     * Truncates toward negative infinity at two places and then drops trailing zeros: 3.14159
     * gives "3.14", 2.50 gives "2.5", 5 gives "5" and -1.234 gives "-1.24". Null, or a value such
     * as NaN that BigDecimal rejects, gives an empty string.
     */
    fun formatDecimal(value: Number?): String {
        value ?: return ""
        return try {
            val bigDecimal = BigDecimal(value.toString())
            val scaledBigDecimal = bigDecimal.setScale(2, RoundingMode.FLOOR)
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            decimalFormat.format(scaledBigDecimal)
        } catch (ex: Exception) {
            ""
        }
    }

    fun spToPx(context: Context, sp: Float): Int {
        // scaledDensity includes the user's font scale, so the same sp value gives more pixels
        // when larger text is chosen.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds a non-negative result to the nearest pixel: 3dp at
        // density 2.75 is 8.25, plus 0.5 is 8.75, which gives 8.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun pxToDp(context: Context, px: Float): Int {
        return (px / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun pxToSp(context: Context, px: Float): Int {
        return (px / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun getScreenAspectRatio(context: Context): Double {
        // Floating-point height over width, so a 1080x2400 screen gives about 2.22, and a zero
        // width gives infinity rather than an exception.
        return getScreenHeight(context).toDouble() / getScreenWidth(context)
    }

    /**
     * Not work on Android 11, Use getStatusBarHeight with callback instead
     */
    @Deprecated("Not work on Android 11, Use getStatusBarHeight with callback instead")
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return try {
            // getIdentifier returns 0 when no such dimen exists, and this call then throws, so the
            // 24dp fallback below is used.
            context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            dpToPx(context, 24f)
        }
    }

    /**
     * The listener runs on every inset dispatch to the decor view and replaces any listener set
     * there before. With a null activity no listener is set and the callback runs once with (0,
     * 0).
     */
    fun observeWindowInsets(activity: Activity?, animated: Boolean = false, callback: (top: Int, bottom: Int) -> Unit) {
        activity?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.window.decorView) { _, windowInsets ->
                callback(windowInsets.systemWindowInsetTop, windowInsets.systemWindowInsetBottom)
                // Returning the insets unconsumed lets the decor view's children still receive
                // them.
                windowInsets
            }
            if (animated) {
                // Asks for a fresh dispatch so that the callback runs even when insets were
                // already applied.
                ViewCompat.requestApplyInsets(activity.window.decorView)
            }
        } ?: callback(0, 0)
    }

    fun setTextOrHide(textview: TextView, text: String?) {
        // Null or empty text hides the view with GONE and leaves its old text in place.
        if (text.isNullOrEmpty()) {
            textview.visibility = View.GONE
        } else {
            textview.visibility = View.VISIBLE
            textview.text = text
        }
    }
}
