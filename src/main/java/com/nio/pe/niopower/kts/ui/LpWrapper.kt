/*
 * Defines a ViewGroup whose job is to turn any LayoutParams into FrameLayout.LayoutParams. In
 * debug builds, adding a child, measuring or laying out throws DebugThrowException. Release builds
 * fall back to the plain ViewGroup add and measure and leave layout empty.
 */
package com.nio.pe.niopower.kts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.kts.exts.global.DebugThrowException

class LpWrapper(context: Context) : ViewGroup(context) {
    /**
     * Widened from protected to public so params can be made outside a ViewGroup subclass.
     */
    public override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        if (AppContext.isDebug()) {
            throw DebugThrowException("不支持添加的view上", null)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(context, attrs)
    }

    /**
     * Null gets the MATCH_PARENT default. A FrameLayout.LayoutParams is returned as the same
     * instance. Margin params use the copy that keeps margins, while other params keep only width
     * and height.
     */
    public override fun generateLayoutParams(layoutParams: LayoutParams?): FrameLayout.LayoutParams {
        return layoutParams?.run {
            if (this is FrameLayout.LayoutParams) {
                this
            } else if (layoutParams is MarginLayoutParams) {
                FrameLayout.LayoutParams(layoutParams)
            } else {
                FrameLayout.LayoutParams(layoutParams)
            }
        } ?: generateDefaultLayoutParams()
    }

    /**
     * In release builds the body does nothing, so children are never positioned.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (AppContext.isDebug()) {
            throw DebugThrowException("不支持添加的view上", null)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (AppContext.isDebug()) {
            throw DebugThrowException("不支持添加的view上", null)
        }
    }
}
