/*
 * Registers itself as the view's touch listener on construction, reports the horizontal distance
 * of each drag step to its listener, and signals the end of the gesture on lift or cancel.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.view.MotionEvent
import android.view.View

/** Turns horizontal drags of a view into position changes for its listener. */
class ViewTouchProcess(view: View, private val listener: OnPositionChangedListener) : View.OnTouchListener {
    interface OnPositionChangedListener {
        fun onPostionChanged(deltaX: Float)
        fun onChangeComplete()
    }

    private var lastX = 0f

    init {
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastX = event.rawX
            MotionEvent.ACTION_MOVE -> {
                // rawX is in screen coordinates, so moving the dragged view does not skew the
                // delta; after a down at 120, a move to 135 reports 15.
                listener.onPostionChanged(event.rawX - lastX)
                lastX = event.rawX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener.onChangeComplete()
        }
        return true
    }
}
