package com.nio.lego.lib.core.ext

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/**
 * Lets the page draw into the display cutout area, so the transparent status bar set up by the
 * immersion bar covers the notch as well. Called before the content view is set.
 */
fun Activity.applySystemUi() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
