/*
 * Lets a single finger drag the content down to dismiss it. onInterceptTouchEvent records each
 * gesture from ACTION_DOWN and takes it over once a one-pointer move goes down past the touch slop
 * and further down than sideways. onTouchEvent then moves and shrinks the layout by the on-screen
 * distance and, on release, either calls the dismiss callback or animates back.
 */
package com.nio.lego.widget.gallery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 下拉关闭：向下拖动时内容跟手下移并缩小，松手超过高度的 1/5 时回调 [setOnViewDestroy]，否则回弹。
 */
class LgImageSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downRawY = 0f
    private var dragging = false
    private var onViewDestroy: (() -> Unit)? = null

    fun setOnViewDestroy(block: () -> Unit) {
        onViewDestroy = block
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downRawY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // Example: a move of 30 px down and 40 px sideways stays with the children, as
                // does any move made with two fingers.
                if (ev.pointerCount == 1 && dy > touchSlop && dy > abs(ev.x - downX)) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        // Raw screen coordinates are used because the layout itself moves while dragging, which
        // would shift event.y; dragging back above the start point is clamped to 0.
        val dy = (event.rawY - downRawY).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Shrinks linearly to at most half size: at a height of 1000 px, a 250 px drag
                // gives scale 0.75 and 500 px or more gives 0.5; the floor of 1 avoids dividing by
                // zero before layout.
                val scale = 1f - (dy / height.coerceAtLeast(1)).coerceAtMost(0.5f)
                translationY = dy
                scaleX = scale
                scaleY = scale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Only a real lift can dismiss: at a height of 1000 px the finger must end more
                // than 200 px down, while a cancel always springs back.
                if (event.actionMasked == MotionEvent.ACTION_UP && dy > height / 5f) {
                    onViewDestroy?.invoke()
                } else {
                    animate().translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start()
                }
            }
        }
        return true
    }
}
