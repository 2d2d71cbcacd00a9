/*
 * Returns the status bar height in pixels by looking up the platform "status_bar_height" dimension
 * once, at first use of the object. If that lookup gives nothing positive, it falls back to 24dp
 * at the system density.
 */
package com.nio.android.app.pe.lib.kts.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import com.nio.lego.lib.core.AppContext

object StatusNavigationBarUtil {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private val statusBarHeightId =
        AppContext.getApp().resources.getIdentifier("status_bar_height", "dimen", "android")

    @JvmStatic
    fun getStatusBarHeight(): Int {
        var statusHeight = if (statusBarHeightId == 0)
            0 else AppContext.getApp().resources.getDimensionPixelSize(statusBarHeightId)
        if (statusHeight <= 0) {
            // 直接获取失败，则使用系统Resources获取 24dp
            statusHeight = (24 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }

        return statusHeight
    }


    @JvmStatic
    fun preload() {

    }
}
