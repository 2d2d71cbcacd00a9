package cn.com.evsano.chargingmap.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.nio.pe.lib.base.util.DisplaysUtil

class ResourceTagLayoutMultipleLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Lives in the companion, so every instance shares this one value.
         */
        private var maxItemsPerLine = 100
    }

    private var horizontalSpacing: Int = 10
    private var verticalSpacing: Int = 10

    init {
        // Spacing is converted from 10dp only when attrs is non-null; otherwise it stays at a raw
        // 10px.
        attrs?.let {
            context.run {
                horizontalSpacing = DisplaysUtil.dpToPx(this, 10f)
                verticalSpacing = DisplaysUtil.dpToPx(this, 10f)
                maxItemsPerLine =
                    100

            }
        }
    }

    /**
     * Places children left to right and wraps them onto new lines, with the same arithmetic as
     * onMeasure.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = childCount
        val measuredWidth: Int = measuredWidth
        val line_width: Int = measuredWidth - paddingLeft - paddingRight
        if (count == 0) // No child
            return
        var x: Int = paddingLeft
        var y: Int = paddingTop

        // The number of Views included in each row
        var lineViewCount: Int = 0

        // Line height;
        var lineHeight: Int = 0

        var chunkNum = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            val child_width = child.measuredWidth

            // Layout the area where the child is placed.
            var l = lineViewCount * horizontalSpacing + x
            var r = l + child_width
            // Wraps when the child would pass the usable width or the row count exceeds
            // maxItemsPerLine.
            if (r > line_width + paddingLeft || lineViewCount > maxItemsPerLine) {
                // A child that does not fit even at the start of a line gets no layout call and
                // does not advance the row.
                if (lineViewCount == 0) continue
                x = paddingLeft
                l = paddingLeft
                y += lineHeight
                lineHeight = 0
                chunkNum++
                r = l + child_width
                lineViewCount = 0
            }
            val t = verticalSpacing * chunkNum + y
            val bottomX = t + child.measuredHeight

            child.layout(l, t, r, bottomX)

            // Keep the tallest child height seen so far
            if (lineHeight <= child.measuredHeight + 0) {
                lineHeight = child.measuredHeight + 0
            }
            x += child.measuredWidth

            lineViewCount++
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val count = childCount
        val line_width = widthSize - paddingLeft - paddingRight
        if (count == 0) // No child
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var x = paddingLeft
        var y = paddingTop

        // The largest view of the current line
        var lineHeight: Int = 0

        // The number of views in each row
        var lineViewCount: Int = 0

        // The line number of the updated height [0 start]
        var chunkNum = 0


        // Simulate the layout process and record between the left and right points of the view
        var l: Int
        var r: Int
        var t: Int
        for (i in 0 until count) {
            val child = getChildAt(i)
            // This is passed as the width spec. Mode 0 is UNSPECIFIED, so each child reports its
            // natural width, and the wrapping below relies on that width.
            val childHeightSpec = MeasureSpec.makeMeasureSpec(0, 0)
            // Hierarchy Measure，This place is measurement, not layout，The onMeasure method will be called recursively in the onMeasure method.
            child.measure(childHeightSpec, heightMeasureSpec)
            val child_width = child.measuredWidth

            l = lineViewCount * horizontalSpacing + x
            r = l + child_width
            // Must stay identical to the wrap test in onLayout, or the measured height will not
            // match the placed children.
            if (r > line_width + paddingLeft || lineViewCount > maxItemsPerLine) {
                if (lineViewCount == 0) continue
                x = paddingLeft
                l = paddingLeft
                y += lineHeight
                lineHeight = 0
                chunkNum++
                lineViewCount = 0
            }
            t = verticalSpacing * chunkNum + y

            // Update the lowest Y-coordinate point (size of the panel)
            heightSize = t + maxOf(lineHeight, child.measuredHeight)

            // Obtain the largest view of height
            if (lineHeight <= child.measuredHeight + 0) {
                lineHeight = child.measuredHeight + 0
            }
            x += child.measuredWidth

            lineViewCount++
        }
        // The incoming height spec is ignored. The height is the last child's bottom plus
        // paddingTop.
        val _height =
            MeasureSpec.makeMeasureSpec(heightSize + paddingTop, MeasureSpec.EXACTLY)
        setMeasuredDimension(widthSize, MeasureSpec.getSize(_height))
    }
}
