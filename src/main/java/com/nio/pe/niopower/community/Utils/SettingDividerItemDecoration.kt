/*
 * Draws a divider drawable after each visible RecyclerView child, by default taken from the
 * theme's listDivider attribute. getItemOffsets reserves a gap below each item (VERTICAL) or to
 * its right (HORIZONTAL), sized by the drawable's intrinsic height or width. onDraw then paints
 * the drawable into that gap. The orientation is checked whenever it is set, and a null divider
 * turns off both the offsets and the drawing.
 */
package com.nio.pe.niopower.community.Utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SettingDividerItemDecoration : RecyclerView.ItemDecoration {
    private var divider: Drawable? = null
    private val bounds = Rect()
    private var orientation: Int = 0

    /**
     * With a null context no attributes are read, so the divider stays null and nothing is drawn
     * until setDrawable is called.
     */
    constructor(context: Context?, orientation: Int) : super() {
        val array = context?.obtainStyledAttributes(ATTRS)
        divider = array?.getDrawable(0)
        array?.recycle()
        setOrientation(orientation)
    }

    companion object {
        private const val TAG: String = "DividerItem"
        private val ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
        const val HORIZONTAL: Int = 0
        const val VERTICAL: Int = 1
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        c.save()
        var top = 0
        // When the parent clips to its padding, the divider spans only the padded area and the
        // canvas is clipped to match. Otherwise it runs the full height, starting at 0.
        val bottom: Int = if (parent.clipToPadding) {
            top = parent.paddingTop
            val clippedBottom = parent.height - parent.paddingBottom
            c.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, clippedBottom)
            clippedBottom
        } else parent.height
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // The divider sits flush with the item's right edge, including margins and
            // decorations, and is shifted by translationX so it follows animating items. For
            // example, a right edge of 300 and a width of 2 give left = 298.
            val right = bounds.right + Math.round(child.translationX)
            val left = right - divider!!.intrinsicWidth
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
        c.restore()
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        c.save()
        var left = 0
        val right: Int = if (parent.clipToPadding) {
            left = parent.paddingLeft
            val clippedRight = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, clippedRight, parent.height - parent.paddingBottom)
            clippedRight
        } else parent.width
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Same idea as the horizontal case: a bottom of 500 and a drawable height of 1 place
            // the divider between 499 and 500.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
        c.restore()
    }

    fun getDrawable(): Drawable? {
        return divider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            // The Kotlin indexed-set operator calls Rect.set(0, 0, 0, 0), so no space is reserved
            // when there is no divider.
            outRect[0, 0, 0] = 0
            return
        }
        if (orientation == VERTICAL) {
            // This is set(0, 0, 0, height), which reserves room only below the item. The else
            // branch reserves room only to its right.
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            outRect[0, 0, divider!!.intrinsicWidth] = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    /**
     * This only swaps the field. Offsets and drawing pick up the new drawable on the next layout
     * and draw passes.
     */
    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setOrientation(orientation: Int) {
        // Only 0 and 1 pass. Any other value throws IllegalArgumentException before the field
        // changes.
        require(!(orientation != HORIZONTAL && orientation != VERTICAL)) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }
}
