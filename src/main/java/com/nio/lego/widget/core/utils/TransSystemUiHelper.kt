/*
 * Deprecated helper that makes an activity's navigation bar or status bar transparent with dark
 * icons. Each method builds a fresh ImmersionBar configuration for the activity and applies it
 * with init().
 */
package com.nio.lego.widget.core.utils

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

@Deprecated("use LgImmersionBar")
/**
 *管理 statusBar 和 NavigationBar  沉浸式相关的 代码
 */
class TransSystemUiHelper(val activity: Activity) {

    fun setNavigationBarTransparent() {
        ImmersionBar.with(activity)
            .navigationBarDarkIcon(true)
            .navigationBarEnable(true)
            .navigationBarWithKitkatEnable(true)
            .transparentNavigationBar()
            .init()
    }

    fun setStatusBarTransparent() {

        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .init()
    }
}
