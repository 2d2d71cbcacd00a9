/*
 * An image view whose height always equals the width it measures, so a wrap_content height has no
 * effect.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * @desc
 * 正方形图片，高度跟随宽度，wrap_content不生效
 */
class LgSquareImageView : AppCompatImageView {

    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize(0, spec) gives the spec's size for AT_MOST and EXACTLY. So an EXACTLY 300
        // width spec passes down 300×300 to the superclass.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        val childWidthSize = measuredWidth
        val childHeightSize = childWidthSize
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY)
        )
    }
}
