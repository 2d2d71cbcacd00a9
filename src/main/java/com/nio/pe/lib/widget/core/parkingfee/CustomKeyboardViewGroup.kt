/*
 * Arranges child views in a grid of nine equal columns with 10-pixel gaps around and between
 * cells. addView sizes each child from the group's measured width. onMeasure then sets the group's
 * height from the number of rows, and onLayout places each child by its index, row by row.
 */
package com.nio.pe.lib.widget.core.parkingfee

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class CustomKeyboardViewGroup : RelativeLayout {
    private val COLUMN_COUNT = 9
    private val SPACING = 10

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addView(child: View?) {
        if (measuredWidth <= 0) {
            // Until the group has a width, the child cannot be sized, so adding it is retried
            // after the view is laid out.
            post { this.addView(child) }
            return
        }
        // Ten gaps surround nine columns; for a width of 1000, each cell is (1000 - 100) / 9 = 100
        // wide and 150 tall.
        val itemWidth: Int = (measuredWidth - SPACING * (COLUMN_COUNT + 1)) / COLUMN_COUNT
        val itemHeight: Double = itemWidth * 1.5
        child?.layoutParams = LayoutParams(itemWidth, itemHeight.toInt())
        super.addView(child)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (this.childCount == 0) {
            super.onLayout(changed, l, t, r, b)
            return
        }
        // Every cell takes the first child's size, so children are assumed to be the same size.
        val childHeight: Int = getChildAt(0).measuredHeight
        val childWidth: Int = getChildAt(0).measuredWidth
        for (i in 0 until this.childCount) {
            val childView: View = this.getChildAt(i)
            // For i = 10 with 100x150 cells, the column is 1 and the row is 1, so left = 100 + 20
            // = 120 and top = 150 + 20 = 170.
            val left: Int = (i % COLUMN_COUNT) * childWidth + (i % COLUMN_COUNT + 1) * SPACING
            val top: Int = (i / COLUMN_COUNT) * childHeight + (i / COLUMN_COUNT + 1) * SPACING
            val right: Int = left + childWidth
            val bottom: Int = top + childHeight
            childView.layout(left, top, right, bottom)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (this.childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This rounds up, so ten children give 1 + 1 = 2 rows.
        val rowCount: Int = this.childCount / COLUMN_COUNT + if (this.childCount % COLUMN_COUNT > 0) 1 else 0
        //总高度
        val allHeight: Int = getChildAt(0).measuredHeight * rowCount + SPACING * (rowCount + 1)
        // Two rows of 150 give 300 + 30 = 330; the width is taken unchanged from the parent's
        // spec.
        val measuredHeight: Int = View.MeasureSpec.getSize(View.MeasureSpec.makeMeasureSpec(allHeight, View.MeasureSpec.EXACTLY))
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), measuredHeight)
    }
}
