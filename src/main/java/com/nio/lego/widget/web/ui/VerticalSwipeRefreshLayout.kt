/*
 * Wraps the swipe-to-refresh container so that a mostly horizontal drag is left to the child views
 * instead of being taken as a pull-to-refresh.
 */
package com.nio.lego.widget.web.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

//滑动刷新布局
class VerticalSwipeRefreshLayout(
    context: Context, attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {
    companion object {
        private const val FIX_TOUCH_SLOP = 60
    }

    private val touchSlop: Int
    private var downX = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            // A move whose horizontal distance from the down point passes the system touch slop
            // plus 60 pixels is not intercepted; with a slop of 8 the limit is 68.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop + FIX_TOUCH_SLOP) {
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
