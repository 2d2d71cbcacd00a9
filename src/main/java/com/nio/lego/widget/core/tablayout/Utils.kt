/*
 * Measures tab views by layout direction: in RTL, start maps to the right edge and end to the left
 * edge. Every method returns 0 for a null view. The margin readers also return 0 when the params
 * carry no margins.
 */
package com.nio.lego.widget.core.tablayout

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * 标签栏测量工具：宽度、边距与内边距按布局方向取值
 */
internal object Utils {

    fun getWidth(v: View?): Int = v?.width ?: 0

    fun getWidthWithMargin(v: View?): Int = getWidth(v) + getMarginHorizontally(v)

    fun getStart(v: View?): Int = getStart(v, false)

    /**
     * Example: an LTR view with left 10 and paddingStart 4 gives 14 when withoutPadding is set. In
     * RTL, a view with right 100 gives 96.
     */
    fun getStart(v: View?, withoutPadding: Boolean): Int {
        if (v == null) return 0
        return if (isLayoutRtl(v)) {
            if (withoutPadding) v.right - getPaddingStart(v) else v.right
        } else {
            if (withoutPadding) v.left + getPaddingStart(v) else v.left
        }
    }

    fun getEnd(v: View?): Int = getEnd(v, false)

    /**
     * Mirror of getStart. In RTL the end edge is the left one, moved right by paddingEnd when
     * withoutPadding is set.
     */
    fun getEnd(v: View?, withoutPadding: Boolean): Int {
        if (v == null) return 0
        return if (isLayoutRtl(v)) {
            if (withoutPadding) v.left + getPaddingEnd(v) else v.left
        } else {
            if (withoutPadding) v.right - getPaddingEnd(v) else v.right
        }
    }

    fun getPaddingStart(v: View?): Int = v?.paddingStart ?: 0

    fun getPaddingEnd(v: View?): Int = v?.paddingEnd ?: 0

    /**
     * Uses absolute left and right padding, so the sum is the same in either direction.
     */
    fun getPaddingHorizontally(v: View?): Int = if (v == null) 0 else v.paddingLeft + v.paddingRight

    fun getContentWidth(v: View?): Int = if (v == null) 0 else v.width - v.paddingLeft - v.paddingRight

    fun getMarginStart(v: View?): Int = (v?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

    fun getMarginEnd(v: View?): Int = (v?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

    fun getMarginHorizontally(v: View?): Int {
        val lp = v?.layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        return lp.leftMargin + lp.rightMargin
    }

    fun isLayoutRtl(v: View): Boolean = ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL
}
