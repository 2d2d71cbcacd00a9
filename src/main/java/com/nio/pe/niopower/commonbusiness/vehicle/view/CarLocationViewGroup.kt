/*
 * Lays children out as a grid of nine columns, with equal spacing between cells and around the
 * edges, each cell 1.5 times as tall as it is wide. addView sizes each child from this view's
 * measured width and defers itself with post until a width exists. onMeasure derives the total
 * height from the row count and the first child's height. onLayout places child i at column i % 9
 * and row i / 9, so every child is assumed to be the size of the first.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.nio.pe.niopower.commonbusiness.R

class CarLocationViewGroup : RelativeLayout {

    /**
     * Fixed column count used by addView, onMeasure and onLayout alike.
     */
    private val columns = 9
    private val spacing : Int
    constructor(context: Context?) : super(context) {
        spacing = getContext().resources.getDimensionPixelOffset(R.dimen.vehicle_location_item_spacing)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        spacing = getContext().resources.getDimensionPixelOffset(R.dimen.vehicle_location_item_spacing)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        spacing = getContext().resources.getDimensionPixelOffset(R.dimen.vehicle_location_item_spacing)
    }

    private fun addViewDeferred(view: View?){
        addView(view)
    }

    override fun addView(child: View?) {
        // Not measured yet: retry once the layout pass has given this view a width
        if (measuredWidth <= 0){
            post {
                addViewDeferred(child)
            }
            return
        }
        // Example: width 1000 and spacing 10 give (1000 − 100) / 9 = 100 px wide and 150 px tall;
        // integer division drops any remainder.
        val itemWidth = (measuredWidth - spacing * (columns + 1)) / columns
        val itemHeight = itemWidth * 1.5
        child?.layoutParams = LayoutParams(itemWidth,itemHeight.toInt())
        super.addView(child)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            super.onLayout(changed, l, t, r, b)
            return
        }
        // Every cell takes the first child's size, since addView gives all children the same size.
        val itemHeight = getChildAt(0).measuredHeight
        val itemWidth = getChildAt(0).measuredWidth
        for (i in 0 until childCount) {
            val cell = getChildAt(i)
            // Example with 100×150 cells and spacing 10: child 10 sits at column 1, row 1, so left
            // = 100 + 20 = 120 and top = 150 + 20 = 170.
            val left = itemWidth * (i % columns) + spacing * (i % columns + 1)
            val top = itemHeight * (i / columns) + spacing * (i / columns + 1)
            val right = left + itemWidth
            val bottom = top + itemHeight
            cell.layout(left, top, right, bottom)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rounds up, so 10 children make 1 + 1 = 2 rows; with 150 px cells and spacing 10 the
        // height is 10 × 3 + 150 × 2 = 330.
        val rows = childCount / columns + if ((childCount % columns > 0)) 1 else 0

        /**计算出每一个子Item的高度**/
        val itemHeight = getChildAt(0).measuredHeight
        //计算出实际高度
        val height = spacing * (rows + 1) + itemHeight * rows
        // The height is computed from the children alone; the parent's height spec is not
        // consulted.
        val sizeSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        val h = MeasureSpec.getSize(sizeSpec)
        //设定宽高
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
    }

}
