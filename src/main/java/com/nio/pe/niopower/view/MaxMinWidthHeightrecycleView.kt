package com.nio.pe.niopower.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.coremodel.R

/**
 * RecyclerView whose measure spec is capped at maxwidth/maxheight and raised to
 * minwidth/minheight. All values are in pixels.
 */
class MaxMinWidthHeightrecycleView : RecyclerView {
    /**
     * This constructor reads no attributes, so every limit stays -1, which means off.
     */
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val styleable =
            getContext().theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaxMinWidthHeightrecycleView, 0, 0
            )
        // Only attributes present in XML are visited, so absent ones keep -1.
        val N = styleable.indexCount
        for (i in 0 until N) {
            val attr = styleable.getIndex(i)
            if (attr == R.styleable.MaxMinWidthHeightrecycleView_maxheight) {
                maxHeight = styleable.getDimensionPixelSize(attr, maxHeight)
            } else if (attr == R.styleable.MaxMinWidthHeightrecycleView_maxwidth) {
                maxWidth = styleable.getDimensionPixelSize(attr, maxWidth)
            } else if (attr == R.styleable.MaxMinWidthHeightrecycleView_minheight) {
                minHeight = styleable.getDimensionPixelSize(attr, minHeight)
            } else if (attr == R.styleable.MaxMinWidthHeightrecycleView_minwidth) {
                minWidth = styleable.getDimensionPixelSize(attr, minWidth)
            }
        }
        styleable.recycle()
    }

    /*
        Max and min dimensions in pixels, -1 when unset
     */
    private var maxWidth = -1
    private var maxHeight = -1
    private var minWidth = -1
    private var minHeight = -1

    // Limits the measured size to the configured max values and raises it to the min values
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)
        var wMode = MeasureSpec.getMode(widthMeasureSpec)
        var hMode = MeasureSpec.getMode(heightMeasureSpec)
        var finalWidth: Int
        // A max applies only when it lies in 1 until the spec size. Max 300 with spec 500 gives
        // AT_MOST 300. Max 600 keeps 500 and the original mode. A spec size of 0 never gets
        // capped, except an unspecified height, which gets AT_MOST the max.
        finalWidth = if (maxWidth in 1 until wSize) {
            wMode = MeasureSpec.AT_MOST
            maxWidth
        } else {
            wSize
        }
        var finalHeight: Int
        finalHeight = if (maxHeight in 1 until hSize || (maxHeight > 0 && hMode == MeasureSpec.UNSPECIFIED)) {
            hMode = MeasureSpec.AT_MOST
            maxHeight
        } else {
            hSize
        }
        // The min is compared with the incoming size, not the capped one, and overrides the max.
        // Min 200 with spec 150 gives AT_MOST 200.
        if (minWidth > 0 && minWidth > wSize) {
            finalWidth = minWidth
            wMode = MeasureSpec.AT_MOST
        }
        if (minHeight > 0 && minHeight > hSize) {
            finalHeight = minHeight
            hMode = MeasureSpec.AT_MOST
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(finalWidth, wMode),
            MeasureSpec.makeMeasureSpec(finalHeight, hMode)
        )
    }
}
