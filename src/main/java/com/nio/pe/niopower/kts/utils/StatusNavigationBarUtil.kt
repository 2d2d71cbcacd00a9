/*
 * Returns the system status bar height in pixels. The platform dimension resource id is looked up
 * once, when the object loads. If that id or its size resolves to nothing, the height falls back
 * to 24dp at the system density.
 */
package com.nio.pe.niopower.kts.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import com.nio.lego.lib.core.AppContext

object StatusNavigationBarUtil {

    /**
     * The body is empty; calling it only forces the object to load, which runs the resource
     * lookup.
     */
    @JvmStatic
    fun init(){

    }
    /**
     * 状态栏高度资源ID
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private val statusBarHeight: Int = AppContext.getApp().resources.getIdentifier(
        "status_bar_height", "dimen", "android",
    )

    /**
     * 获取状态栏的高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        var height: Int = if (statusBarHeight == 0) 0
        else AppContext.getApp().resources.getDimensionPixelSize(statusBarHeight)
        if (height <= 0) {
            // 未获取到高度时，按真机密度换算24dp作为默认高度
            val density: Float = Resources.getSystem().displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel, e.g. density 2.75 gives 66.5, which becomes
            // 66.
            height = (24 * density + 0.5f).toInt()
        }
        return height
    }
}
