/*
 * Keeps scrolling ancestors from intercepting touches that reach this layout while isFixedScroll
 * is true.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 与可滑动的父控件（ScrollView、RecyclerView）组合使用时，
 * 阻止父控件拦截该控件内部的触摸事件。
 */
class LgScrollFixedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : FrameLayout(context, attrs, def) {
    var isFixedScroll = true
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Repeated on every event because ViewGroups clear the disallow flag when a new gesture
        // starts.
        if (isFixedScroll) parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }
}
