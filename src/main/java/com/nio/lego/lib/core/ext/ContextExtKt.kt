package com.nio.lego.lib.core.ext

import android.app.Activity
import android.os.Build
import android.view.WindowManager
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

/**
 * Lets the window draw into the display cutout area, so the immersive bars set up afterwards cover
 * the whole top edge.
 */
fun Activity.applySystemUi() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
