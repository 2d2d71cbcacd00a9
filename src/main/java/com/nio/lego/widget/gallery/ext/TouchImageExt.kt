/*
 * Lets a TouchImageView work inside a horizontally paging parent. While a gesture uses two or more
 * pointers, or the image can scroll both left and right, the touch listener asks the parent not to
 * intercept. It hands the gesture back to the parent on a strong downward drag from the top edge,
 * or when the finger lifts.
 */
package com.nio.lego.widget.gallery.ext

import android.view.MotionEvent
import android.view.View
import com.ortiz.touchview.TouchImageView
import kotlin.math.abs

/**
 * Down position of the current gesture. It is file-level, so every TouchImageView using this
 * listener shares one pair of values.
 */
private var lastTouchX = 0f
private var lastTouchY = 0f

/**
 * 给TouchImageView添加to 上下滑动关闭的功能
 *
 * @receiver TouchImageView
 */
public fun TouchImageView.makeCompatWithViewPager2() {
    this.setOnTouchListener { view, motionEvent ->
        handleViewPagerTouch(this, view, motionEvent)
    }
}

/**
 * 处理ViewPager 的触摸事件
 *
 * @param touchImage [TouchImageView]
 * @param view [View]
 * @param event [MotionEvent]
 * @return [Boolean]
 */
private fun handleViewPagerTouch(
    touchImage: TouchImageView,
    view: View,
    event: MotionEvent,
): Boolean {
    var result = false
    // && binds tighter than ||, so this branch takes multi-touch, or a single pointer when the
    // image can scroll both ways. When set through makeCompatWithViewPager2, view and touchImage
    // are the same view.
    when {
        event.pointerCount >= 2 ||
                view.canScrollHorizontally(1) &&
                touchImage.canScrollHorizontally(-1) -> {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.x
                    lastTouchY = event.y
                    touchImage.parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastTouchX
                    val dy = event.y - lastTouchY
                    // The parent may intercept only for a mostly vertical drag of more than 100 px
                    // downward while the zoomed area's top is 0. For example, dx=20 with dy=150
                    // releases the parent, while dy=80 keeps the image holding the gesture.
                    if (touchImage.zoomedRect.top == 0f && abs(dx) < abs(dy) && dy > 100) { // 手指向下滑动，且是顶部，并且图片位于顶部 允许不拦截事件！
                        touchImage.parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        touchImage.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    touchImage.parent.requestDisallowInterceptTouchEvent(false)
                    result = true
                }
                else -> result = true
            }
        }
        else -> result = true
    }
    // Inside the branch, down and move return false; every other case returns true.
    return result
}
