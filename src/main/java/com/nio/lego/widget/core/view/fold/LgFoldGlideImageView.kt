/*
 * An image view that keeps the height-to-width ratio in imageHWRatio by rewriting one measure spec
 * as exact.
 */
package com.nio.lego.widget.core.view.fold

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.core.view.blur.LgGlideImageView

/**
 * 支持长宽比控制：满足 UiUtils.isCompactSize 且高度确定时由高度计算宽度，否则由宽度计算高度
 */
class LgFoldGlideImageView(context: Context, attrs: AttributeSet? = null) :
    LgGlideImageView(context, attrs) {
    /**
     * 长宽比变化后需要重新布局，触发 onMeasure
     */
    var imageHWRatio: Float = 1F
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (UiUtils.isCompactSize(context) && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // An exact height of 300 with ratio 0.75 gives a width of 400, and the .5 rounds to
            // the nearest pixel.
            val width = (height / imageHWRatio + .5F).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                heightMeasureSpec
            )
        } else {
            // Used outside compact size or when the height is not exact. The width size is taken
            // whatever its mode, so width 400 and ratio 0.75 give an exact 300.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * imageHWRatio + .5F).toInt()
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }
}
