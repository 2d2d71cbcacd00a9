/*
 * A ConstraintLayout that paints a shape and can cap its own measured size. Every override
 * delegates to one ShapeInitHelper, which is created on first access and reads the XML attributes
 * in init. The shape builder and the max-size data both come from that helper. onDraw paints the
 * helper's shape before the layout's own drawing. The minimum sizes pass through the helper's
 * clamps, and onMeasure narrows inexact specs to the caps stored in MaxWidthHeightData.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.min

open class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IShape {
    override fun getBuilder(): ShapeBuilder =
        shapeHelper.getShapeBuilder()
    /**
     * The getter creates the helper whenever the backing field is still null, so any access finds
     * one.
     */
    private var _shapeHelper: ShapeInitHelper? = null
        get() {
            if (field == null) field = ShapeInitHelper(this)
            return field
        }
    private val shapeHelper: ShapeInitHelper
        get() = _shapeHelper!!

    init {
        shapeHelper.loadAttributes(attrs)
    }

    val maxWidthHeightData: MaxWidthHeightData
        get() = shapeHelper.getMaxWidthHeightData()

    public override fun getSuggestedMinimumHeight() =
        shapeHelper.clampToMinHeight(super.getSuggestedMinimumHeight())

    public override fun getSuggestedMinimumWidth() =
        shapeHelper.clampToMinWidth(super.getSuggestedMinimumWidth())

    public override fun onDraw(canvas: Canvas) {
        shapeHelper.drawShape(canvas)
        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var currentWidthMeasureSpec = widthMeasureSpec
        var currentHeightMeasureSpec = heightMeasureSpec
        val helper = shapeHelper
        val widthSpecMode = MeasureSpec.getMode(currentWidthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(currentHeightMeasureSpec)
        // EXACTLY specs pass through untouched, so a fixed size in layout params is never capped.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            val widthMeasureSize = MeasureSpec.getSize(currentWidthMeasureSpec)
            // With a cap set, the mode becomes AT_MOST at the smaller size, or at the cap when the
            // spec is UNSPECIFIED. For example, AT_MOST
            // 500 with a max of 300 becomes AT_MOST 300.
            if (helper.getMaxWidthHeightData().getMaxWidth() >= 0) {
                currentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    if (widthSpecMode == MeasureSpec.UNSPECIFIED) helper.getMaxWidthHeightData().getMaxWidth()
                    else min(widthMeasureSize, helper.getMaxWidthHeightData().getMaxWidth()),
                    MeasureSpec.AT_MOST
                )
            } else {
                // Rebuilds the same size and mode, so without a cap the spec is unchanged.
                currentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSize, widthSpecMode)
            }
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            val heightMeasureSize = MeasureSpec.getSize(currentHeightMeasureSpec)
            // Same rule for height. For example, UNSPECIFIED with a max height of 200 becomes
            // AT_MOST 200. A cap of 0 counts as set and gives AT_MOST 0.
            if (helper.getMaxWidthHeightData().getMaxHeight() >= 0) {
                currentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    if (heightSpecMode == MeasureSpec.UNSPECIFIED) helper.getMaxWidthHeightData().getMaxHeight()
                    else min(heightMeasureSize, helper.getMaxWidthHeightData().getMaxHeight()),
                    MeasureSpec.AT_MOST
                )
            } else {
                currentHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(heightMeasureSize, heightSpecMode)
            }
        }
        // Children are measured against the capped specs, so the layout's own size cannot exceed
        // the cap unless the spec was EXACTLY.
        super.onMeasure(currentWidthMeasureSpec, currentHeightMeasureSpec)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        // The helper gets the superclass's answer, so it can also accept its own shape drawable
        // and let invalidations from it redraw this view.
        return shapeHelper.verifyDrawable(who, super.verifyDrawable(who))
    }
}
