/*
 * Sizes itself from the content child alone and lays the menu child just past its right edge, so
 * revealing the menu means scrolling this view between 0 and the menu's width.
 * onInterceptTouchEvent claims a drag once it passes touch slop, and onTouchEvent follows the
 * finger, then snaps open or closed on release; both share downX, lastX and dragging.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A row whose first child is the content and whose second child is a menu laid out to its right;
 * dragging left reveals the menu, which then snaps open or closed.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    /**
     * Read from the second child's last measure; 0 with no menu or before measuring, which keeps
     * every scroll at 0.
     */
    private val menuWidth: Int get() = getChildAt(1)?.measuredWidth ?: 0

    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) closeMenu()
    }

    fun setMenuOpen(open: Boolean) {
        scrollTo(if (open) menuWidth else 0, 0)
    }

    fun isMenuOpen(): Boolean = scrollX > 0

    fun closeMenu() {
        scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = View.resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = View.resolveSize(content.measuredHeight, heightMeasureSpec)
        // The menu may be as wide as it likes but is exactly as tall as the row.
        getChildAt(1)?.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        getChildAt(0)?.layout(0, 0, width, b - t)
        // Starting at x = width keeps the menu off screen until scrollX turns positive.
        getChildAt(1)?.let { it.layout(width, 0, width + it.measuredWidth, b - t) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Travel either way past slop claims the gesture, and the parent is told to stop
            // intercepting.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Scrolls by the finger's step, clamped: scrollX 50, lastX 300, x 280 gives 70.
                val target = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Opens past the midpoint: menuWidth 200 and scrollX 120 opens fully; 100 or less
                // closes.
                setMenuOpen(scrollX > menuWidth / 2)
                dragging = false
            }
        }
        return true
    }
}
