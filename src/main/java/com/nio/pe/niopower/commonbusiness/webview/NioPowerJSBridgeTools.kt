/*
 * Fills a caller-supplied map with device and layout values for a web page: the app version, a
 * platform tag, a safe-area flag, and the status bar, navigation bar and screen heights, each
 * given as a ratio to the screen width. getDeviceInfo calls getNavigationBarHeight for the bottom
 * safe area, which is zero whenever the device reports a physical menu or back key. The object
 * keeps no state between calls.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.content.res.Resources
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.nio.pe.lib.base.util.AppInfoUtils
import com.nio.pe.niopower.commonbusiness.R

object NioPowerJSBridgeTools {
    /**
     * A null context leaves the map untouched. Each ratio divides by the screen width: a 1080x2340
     * screen gives screenscale 2340 / 1080 ≈ 2.17.
     */
    fun getDeviceInfo(context: Context?, map: MutableMap<String, Any>) {
        if (context == null) {
            return
        }
        val statusHeight =
            context.resources.getDimension(R.dimen.common_status_bar_height)
        val naviHeight =
            context.resources.getDimension(R.dimen.common_navigation_bar_height)
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        val versionName = AppInfoUtils.getVersionName()
        map["version"] = versionName
        map["device"] = "android"
        map["issafearea"] = true
        map["statusscale"] = statusHeight / screenWidth
        map["navareascale"] = naviHeight / screenWidth
        map["screenscale"] = screenHeight / screenWidth
        val navigationBarHeight = getNavigationBarHeight(context)
        // The value type differs by branch: a Float ratio when a navigation bar height exists, the
        // Int 0 otherwise.
        if (navigationBarHeight > 0) {
            map["bottomSafeArea"] = navigationBarHeight / screenWidth
        } else {
            map["bottomSafeArea"] = 0
        }
    }

    /**
     * 获取虚拟按键的高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val viewConfiguration = ViewConfiguration.get(context)
        val hasMenuKey = viewConfiguration.hasPermanentMenuKey() // 是否存在实体菜单键
        val hasBackKey =
            KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) // 是否存在实体返回键
        // The system navigation_bar_height dimension is read only when neither a physical menu key
        // nor a physical back key is reported; otherwise the result stays 0.
        if (!hasMenuKey && !hasBackKey) {
            val resources: Resources = context.resources
            val resourceId: Int = resources.getIdentifier(
                "navigation_bar_height",
                "dimen", "android"
            )
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
