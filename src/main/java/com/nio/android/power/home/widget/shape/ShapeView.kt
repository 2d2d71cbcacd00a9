/*
 * ShapeView is a plain View whose shape drawing, minimum-size clamping, maximum-size limits and
 * drawable checks are all handed to one ShapeInitHelper. The helper is built on first use and
 * reads the XML attributes during construction. onMeasure uses the helper's max width and height
 * to narrow any measure spec that is not EXACTLY. onDraw asks the helper to draw before the normal
 * View drawing runs.
 */
package com.nio.android.power.home.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

open class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IShape {

    /**
     * Created on first use by lazyShapeHelper, so every caller goes through getShapeHelper rather
     * than reading this field directly.
     */
    private var shapeHelper: ShapeInitHelper? = null

    init {
        getShapeHelper().applyAttributes(attrs)
    }

    private fun lazyShapeHelper(): ShapeInitHelper? {
        if (shapeHelper == null) {
            shapeHelper = ShapeInitHelper(this)
        }
        return shapeHelper
    }

    /**
     * Ensures the helper exists, then returns it; the non-null assertion relies on lazyShapeHelper
     * having just filled the field.
     */
    private fun getShapeHelper(): ShapeInitHelper {
        lazyShapeHelper()
        return shapeHelper!!
    }

    override fun getBuilder(): ShapeBuilder {
        return getShapeHelper().getShapeBuilder()
    }
    val maxWidthHeightData: MaxWidthHeightData
        get() = getShapeHelper().getMaxWidthHeightData()

    public override fun getSuggestedMinimumHeight(): Int {
        return getShapeHelper().clampMinHeight(super.getSuggestedMinimumHeight())
    }

    public override fun getSuggestedMinimumWidth(): Int {
        return getShapeHelper().clampMinWidth(super.getSuggestedMinimumWidth())
    }

    /**
     * The helper draws first, so whatever super.onDraw or a subclass draws afterwards lands on top
     * of the shape.
     */
    public override fun onDraw(canvas: Canvas) {
        getShapeHelper().drawShape(canvas)
        super.onDraw(canvas)
    }

    /**
     * EXACTLY specs pass through untouched; a negative max value means no limit, and the original
     * size and mode are rebuilt unchanged.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val shapeHelper = getShapeHelper()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var mWidthMeasureSpec = widthMeasureSpec
        var mHeightMeasureSpec = heightMeasureSpec

        //如果需要设宽度，则修改
        if (widthMode != MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // With max width 300: AT_MOST 500 becomes AT_MOST 300 (the smaller of the two),
            // AT_MOST 200 stays AT_MOST 200, and UNSPECIFIED becomes AT_MOST 300.
            mWidthMeasureSpec = if (shapeHelper.getMaxWidthHeightData().getWidth() >= 0) {
                MeasureSpec.makeMeasureSpec(if (widthMode == MeasureSpec.UNSPECIFIED) shapeHelper.getMaxWidthHeightData().getWidth() else min(width, shapeHelper.getMaxWidthHeightData().getWidth()), MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(width, widthMode)
            }
        }
        //如果需要设高度，则修改
        if (heightMode != MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // Same rule as the width: UNSPECIFIED takes the max height as an AT_MOST bound, and
            // AT_MOST keeps the smaller of the parent size and the max.
            mHeightMeasureSpec = if (shapeHelper.getMaxWidthHeightData().getHeight() >= 0) {
                MeasureSpec.makeMeasureSpec(if (heightMode == MeasureSpec.UNSPECIFIED) shapeHelper.getMaxWidthHeightData().getHeight() else min(height, shapeHelper.getMaxWidthHeightData().getHeight()), MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(height, heightMode)
            }
        }
        super.onMeasure(mWidthMeasureSpec, mHeightMeasureSpec)
    }

    /**
     * The superclass answer is passed in so the helper can combine it with its own drawables
     * instead of replacing it.
     */
    public override fun verifyDrawable(who: Drawable): Boolean {
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }

}
