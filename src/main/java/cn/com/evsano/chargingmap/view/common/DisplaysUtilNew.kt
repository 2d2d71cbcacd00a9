/*
 * Screen-size and dp conversion helpers for sizing map UI. Screen metrics are read once from the
 * first Activity passed in and then reused for every later call.
 */
package cn.com.evsano.chargingmap.view.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object DisplaysUtilNew {

    lateinit var metrcs: DisplayMetrics

    // Reads the real display metrics once from the activity and caches them
    private fun ensureMetrics(context: Context): DisplayMetrics {
        if (!this::metrcs.isInitialized) {
            // Only the first call needs an Activity; any other Context throws ClassCastException
            // here.
            val activity = context as Activity
            metrcs = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(metrcs)
        }
        return metrcs
    }

    fun getScreenHeight(context: Context): Int {
        return ensureMetrics(context).heightPixels
    }

    fun getScreenWidth(context: Context): Int {
        return ensureMetrics(context).widthPixels
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * For example, 28px on a 2400px-high screen gives about 0.0117.
     */
    fun dpToScreenHeightRatio(dp: Float, context: Context): Float {
        return dpToPx(dp).toFloat() / getScreenHeight(context)
    }
}
