/*
 * Forwards its measure, layout, touch, fling and nested-scroll callbacks to one
 * LgTitleScrollHelper, which holds the scrolling state. The order matters: the helper binds
 * children after inflation, adjusts after each measure pass and updates positions after each
 * layout pass. computeScroll drives a fling frame by frame for as long as the helper reports more
 * to do. Its LayoutParams subclass adds a scroll mode and keeps it when params are copied from
 * another instance of the same type.
 */
package com.nio.lego.widget.core.titlebar2.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.NestedScrollingParent3
import android.widget.LinearLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.titlebar2.LgTitleScrollHelper

/**
 * LinearLayout whose children scroll with the title bar: an [com.nio.lego.widget.core.titlebar2.OnTitleOffsetListener]
 * child collapses while the nested scrolling child scrolls, and children whose layout params say
 * lg_layout_scrollMode="scroll" move with it.
 */
open class LgLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val scrollHelper = LgTitleScrollHelper(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after inflation so every XML child is present when the helper binds them.
        scrollHelper.bindChildViews(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Called once LinearLayout has measured its children.
        scrollHelper.clampOffsetAndMeasure()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        scrollHelper.updateLayout()
    }

    /**
     * If the helper intercepts, LinearLayout's own interception is not consulted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollHelper.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    /**
     * A touch the helper handles never reaches LinearLayout's own handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        scrollHelper.onTouchEvent(event) || super.onTouchEvent(event)

    override fun computeScroll() {
        // While the helper reports more fling to do, postInvalidateOnAnimation brings
        // computeScroll back on the next frame.
        if (scrollHelper.continueFling()) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * The nested-scroll type is ignored throughout, so touch steps and fling steps go the same
     * way.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        scrollHelper.onStartNestedScroll(child, target, axes)

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}

    override fun onStopNestedScroll(target: View, type: Int) {}

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        scrollHelper.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        scrollHelper.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, consumed)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // This overload carries no consumed array, so the helper gets a fresh one that nobody
        // reads.
        scrollHelper.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, IntArray(2))
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean =
        scrollHelper.onNestedPreFling(target, velocityX, velocityY, false)

    /**
     * The consumed flag from the child is not passed on.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        scrollHelper.onNestedFling(target, velocityX, velocityY)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * The most specific case comes first. This class's params are also LinearLayout.LayoutParams,
     * so testing that type first would drop scrollMode. Example: params from another
     * LgLinearLayout keep scrollMode, LinearLayout params keep weight and gravity, and margin
     * params keep their margins.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams = when (p) {
        is LayoutParams -> LayoutParams(p)
        is LinearLayout.LayoutParams -> LayoutParams(p)
        is ViewGroup.MarginLayoutParams -> LayoutParams(p)
        else -> LayoutParams(p)
    }

    /**
     * Anything else is converted by generateLayoutParams(p) when a child is added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    class LayoutParams : LinearLayout.LayoutParams {
        var scrollMode: Int = LgTitleScrollHelper.MODE_NONE

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.LgTitleScrollLayout_Layout)
            // Reads lg_layout_scrollMode from XML, with MODE_NONE when it is absent. The typed
            // array is recycled at once.
            scrollMode = a.getInt(R.styleable.LgTitleScrollLayout_Layout_lg_layout_scrollMode, LgTitleScrollHelper.MODE_NONE)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            // The super call copies the LinearLayout fields, so only scrollMode is left to copy
            // here.
            scrollMode = source.scrollMode
        }
    }
}
