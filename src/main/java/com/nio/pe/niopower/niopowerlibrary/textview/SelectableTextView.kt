package com.nio.pe.niopower.niopowerlibrary.textview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that treats a touch released before the long-press timeout as a click.
 */
class SelectableTextView : AppCompatTextView {

    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private var pressTime = 0L

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var handled = false

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
            }

            MotionEvent.ACTION_UP -> {
                // A release sooner than the long-press timeout is treated as a click. Longer
                // presses fall through to super, so long-press text selection keeps working.
                if ((System.currentTimeMillis() - pressTime) < ViewConfiguration.getLongPressTimeout()) {

                    onVisibilityChanged(this, View.GONE)

                    callOnClick()

                    // The release doesn't reach the superclass, so the pressed state and the long
                    // press it set up on the down end here; else the long press fires after a tap.
                    cancelLongPress()
                    isPressed = false

                    handled = true
                }
            }
        }

        // Only unconsumed events reach the superclass: every down and move, null events, and long
        // releases.
        handled = if (!handled) super.onTouchEvent(event) else true

        return handled
    }
}
