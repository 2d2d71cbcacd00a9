/*
 * Toolbar view that inflates its own layout, wires the back button to finish the hosting activity,
 * and lets callers set the title text.
 */
package com.nio.pe.debugs.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nio.pe.debugs.R
import com.nio.pe.debugs.onClick

class DebugNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_debug_nav_bar, this)

        initBackButton()
    }

    private fun initBackButton() {
        // Finishes only when the view's context is an Activity; with any other context the tap
        // does nothing.
        findViewById<View>(R.id.nav_back).onClick {
            (context as? Activity)?.finish()
        }
    }

    /**
     * Finds the title view on every call instead of caching it.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.nav_title).text = title
    }
}
