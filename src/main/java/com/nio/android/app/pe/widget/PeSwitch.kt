/*
 * Switch whose touch input only reports a click on finger-up, through a listener it stores itself.
 */
package com.nio.android.app.pe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Switch

class PeSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : Switch(context, attrs) {

    private var clickListener: View.OnClickListener? = null

    /**
     * Skips Switch's own touch handling and consumes every event, so touches do not toggle the
     * thumb; ACTION_UP alone calls the listener.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            clickListener?.onClick(this)
        }
        return true
    }

    /**
     * Kept here instead of passed to super, so the ACTION_UP branch is what calls it.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
    }

}
