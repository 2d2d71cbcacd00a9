/*
 * Holds the appearance settings ToastImpl reads when building a toast; only this module can
 * construct it. Fields stay mutable because each display overwrites duration and layoutId.
 */
package com.nio.lego.widget.core.toast

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R

data class ToastStyle internal constructor(
    internal var marginH: Float = 0f,
    internal var marginV: Float = 0f,
    internal var xOffset: Int = 0,
    internal var yOffset: Int = 0,
    internal var gravity: Int = Gravity.CENTER,
    internal var duration: Int = Toast.LENGTH_SHORT,
    @LayoutRes
    internal var layoutId: Int = -1,
    internal var view: View? = null
) {
    // Returns the set view, or inflates one from layoutId (or the default layout) and keeps it
    internal fun getOrInflateView(): View = view ?: if (layoutId == -1) {
        // Inflated without a parent, so the layout's root layout params are not applied.
        LayoutInflater.from(AppContext.getApp()).inflate(R.layout.lg_widget_core_layout_toast_view, null)
    } else {
        LayoutInflater.from(AppContext.getApp()).inflate(layoutId, null)
    }.also {
        // Once cached, later layoutId changes on the same style no longer alter the view.
        view = it
    }
}
