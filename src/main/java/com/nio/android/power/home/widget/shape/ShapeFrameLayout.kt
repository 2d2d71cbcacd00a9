/*
 * FrameLayout whose drawing, measuring and minimum sizes all pass through one ShapeInitHelper. The
 * helper is made on first use, then fed the XML attributes in init. After that, onDraw lets it
 * paint before the frame's own drawing, and onMeasure hands it the normal measure as a callback.
 * The minimum-size getters pass the superclass value through the helper's clamps.
 */
package com.nio.android.power.home.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout that draws a ShapeInitHelper shape behind its children and applies its max width
 * and height.
 */
open class ShapeFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IShape {

    private var shapeHelper: ShapeInitHelper? = null

    private fun getShapeHelper(): ShapeInitHelper {
        // Created on first use rather than eagerly, so any overridden method reached before the
        // init block still gets a helper.
        return shapeHelper ?: ShapeInitHelper(this).apply {
            shapeHelper = this
        }
    }

    override fun getBuilder(): ShapeBuilder {
        return getShapeHelper().getShapeBuilder()
    }

    fun getMaxWidthHeightData() = getShapeHelper().getMaxWidthHeightData()

    public override fun getSuggestedMinimumHeight(): Int {
        // The superclass minimum, from the background or minHeight, is the input; the helper
        // returns the value actually used.
        return getShapeHelper().clampMinHeight(super.getSuggestedMinimumHeight())
    }

    public override fun getSuggestedMinimumWidth(): Int {
        return getShapeHelper().clampMinWidth(super.getSuggestedMinimumWidth())
    }

    init {
        // Attributes are read once here; a view built from code passes null attrs.
        getShapeHelper().applyAttributes(attrs)
    }

    public override fun onDraw(canvas: Canvas) {
        getShapeHelper().drawShape(canvas)
        // The shape is drawn first, so the view's own content and its children, drawn later,
        // appear on top of it.
        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper receives super.onMeasure as a callback, so the normal FrameLayout measure
        // runs only when, and with the specs that, the helper passes it.
        getShapeHelper().measureWithConstraints(
                widthMeasureSpec = widthMeasureSpec,
                heightMeasureSpec = heightMeasureSpec,
                measure = { widthMeasureSpec, heightMeasureSpec ->
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
        )
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        // The superclass answer goes to the helper, which gives the final result; a drawable this
        // returns false for cannot trigger redraws of this view.
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }
}
