/*
 * Context extensions that find the Activity behind a context and check whether its configuration
 * is in night mode.
 */
package com.nio.lego.widget.core.ext

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.nio.lego.lib.core.utils.ActivityUtils

/**
 * 获取当前UI对象的 Activity
 */
fun Context.findActivity(): Activity? {
    return ActivityUtils.findActivity(this)
}

/**
 * 获取当前上下文是否为夜间模式
 */
fun Context.isNightMode(): Boolean {
    // If resources or configuration is null, the safe calls make mode null and the result false.
    val mode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return mode == Configuration.UI_MODE_NIGHT_YES
}
