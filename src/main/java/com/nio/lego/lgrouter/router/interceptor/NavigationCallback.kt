package com.nio.lego.lgrouter.router.interceptor

import android.app.Activity
import com.nio.lego.lgrouter.router.Navigator

/**
 * 路由跳转回调
 */
open class NavigationCallback {

    /**
     * 找到目标
     * @param navigator         路由器
     */
    open fun onFound(navigator: Navigator) {}

    /**
     * 找不到目标
     * @param navigator         路由器
     */
    open fun onLost(navigator: Navigator) {}

    /**
     * 中断路由
     * @param navigator         路由器
     */
    open fun onInterrupt(navigator: Navigator) {}

    open fun onNavigationStart(navigator: Navigator, activity: Activity) {

    }
}
