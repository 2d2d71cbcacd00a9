/*
 * A view that hands its shape behaviour to a ShapeInitHelper, which it creates on first use and
 * then reuses: the helper loads the XML attributes, draws the shape, raises the suggested minimum
 * size, limits measuring to its configured maximum size and takes part in drawable verification.
 * The helper's ShapeBuilder and its max width and height data are also exposed to callers.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

open class ShapeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IShape {

    /**
     * Cached helper, filled in by the _shapeHelper getter; read it only through that getter so it
     * is never seen as null.
     */
    private var shapeHelper: ShapeInitHelper? = null

    /**
     * Creates the helper on the first access and stores it, so every later call works on the same
     * instance.
     */
    private val _shapeHelper: ShapeInitHelper
        get() {
            return shapeHelper ?: ShapeInitHelper(
                this
            ).also {
                shapeHelper = it
            }
        }

    override fun getBuilder(): ShapeBuilder =
        _shapeHelper.getShapeBuilder()

    public override fun getSuggestedMinimumHeight(): Int {
        return _shapeHelper.clampToMinHeight(super.getSuggestedMinimumHeight())
    }

    public override fun getSuggestedMinimumWidth(): Int {
        return _shapeHelper.clampToMinWidth(super.getSuggestedMinimumWidth())
    }

    /**
     * The shape is drawn before super.onDraw, so any content the view draws itself appears on top
     * of the shape.
     */
    public override fun onDraw(canvas: Canvas) {
        _shapeHelper.drawShape(canvas)
        super.onDraw(canvas)
    }

    /**
     * EXACTLY specs pass through unchanged. For AT_MOST or UNSPECIFIED with a non-negative max,
     * the spec becomes AT_MOST of the smaller bound: AT_MOST 500 with max 300 gives AT_MOST 300,
     * and UNSPECIFIED with max 300 also gives AT_MOST 300. A negative max means no limit, and the
     * spec is rebuilt from the same size and mode.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val shapeHelper = _shapeHelper
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec
        val widthMode = MeasureSpec.getMode(newWidthMeasureSpec)
        val heightMode = MeasureSpec.getMode(newHeightMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            val size = MeasureSpec.getSize(newWidthMeasureSpec)
            if (shapeHelper.getMaxWidthHeightData().getMaxWidth() >= 0) {
                newWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(
                        if (widthMode == MeasureSpec.UNSPECIFIED) shapeHelper.getMaxWidthHeightData().getMaxWidth()
                        else Math.min(
                            size,
                            shapeHelper.getMaxWidthHeightData().getMaxWidth()
                        ), MeasureSpec.AT_MOST
                    )
            } else {
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, widthMode)
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            val size2 = MeasureSpec.getSize(newHeightMeasureSpec)
            if (shapeHelper.getMaxWidthHeightData().getMaxHeight() >= 0) {
                newHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(
                        if (heightMode == MeasureSpec.UNSPECIFIED) shapeHelper.getMaxWidthHeightData().getMaxHeight()
                        else Math.min(
                            size2,
                            shapeHelper.getMaxWidthHeightData().getMaxHeight()
                        ), MeasureSpec.AT_MOST
                    )
            } else {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size2, heightMode)
            }
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        // The helper receives the superclass result and decides the final answer, so drawables
        // owned by the shape can also be accepted.
        return _shapeHelper.verifyDrawable(who, super.verifyDrawable(who))
    }

    init {
        _shapeHelper.loadAttributes(attrs)
    }

    fun getMaxWidthHeightData(): MaxWidthHeightData {
        return _shapeHelper.getMaxWidthHeightData()
    }
}
