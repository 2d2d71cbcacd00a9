package com.nio.pe.niopower.kts.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShapeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IShape {

    /**
     * The helper is created on first use through getShapeHelper.
     */
    private var shapeHelper: ShapeInitHelper? = null

    init {
        getShapeHelper().loadAttributes(attrs)
    }

    private fun getShapeHelper(): ShapeInitHelper {
        if (shapeHelper == null) {
            shapeHelper = ShapeInitHelper(this)
        }
        return shapeHelper!!
    }

    override fun getBuilder(): ShapeBuilder = getShapeHelper().getShapeBuilder()

    fun getMaxWidthHeightData(): MaxWidthHeightData = getShapeHelper().getMaxWidthHeightData()

    override fun getSuggestedMinimumHeight(): Int =
        getShapeHelper().clampToMinHeight(super.getSuggestedMinimumHeight())

    override fun getSuggestedMinimumWidth(): Int =
        getShapeHelper().clampToMinWidth(super.getSuggestedMinimumWidth())

    /**
     * The shape is drawn before super.onDraw, so the children render on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        getShapeHelper().drawShape(canvas)
        super.onDraw(canvas)
    }

    /**
     * Max width and max height from the attributes are applied to the spec before FrameLayout
     * measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        getShapeHelper().measureWithLimits(
            widthMeasureSpec = widthMeasureSpec,
            heightMeasureSpec = heightMeasureSpec,
        ) { measuredWidthSpec, measuredHeightSpec ->
            super.onMeasure(measuredWidthSpec, measuredHeightSpec)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }
}
