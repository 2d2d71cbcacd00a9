package com.nio.lego.lib.core.ext

import android.app.Activity
import android.content.Context

import com.nio.lego.lib.core.utils.ActivityUtils

fun Context.findActivity(): Activity? {
    return ActivityUtils.findActivity(this)
}

/**
 * Reassigning the attributes is what applies the change; editing lp alone leaves the window as it
 * was.
 */
fun Activity.setWindowBrightness(screenBrightness: Float) {
    val window = window
    val lp = window.attributes
    lp.screenBrightness = screenBrightness
    window.attributes = lp
}
