/*
 * Keeps SwipeRefreshLayout from intercepting a touch gesture once it has moved far enough
 * sideways, so horizontally scrolling children keep the gesture.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class VerticalSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {
    private var mPrevX = 0f
    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = event.x
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = Math.abs(eventX - mPrevX)
                // The distance is measured from the down point, and vertical movement is never
                // checked: with a slop of 16, a sideways drag of 77 px returns false.
                if (xDiff > mTouchSlop + 60) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
