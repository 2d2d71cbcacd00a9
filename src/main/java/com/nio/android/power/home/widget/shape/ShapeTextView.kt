/*
 * Adds a shape to a TextView by forwarding construction attributes, minimum size, drawing and
 * drawable verification to a ShapeInitHelper. Because the host is a TextView, stateType values 1
 * to 4 can place a state list in a compound drawable slot. onMeasure is not overridden, so
 * measuring is left to the TextView.
 */
package com.nio.android.power.home.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ShapeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), IShape {

    private var shapeHelper: ShapeInitHelper? = null

    /**
     * The helper is created lazily, so calls made during superclass construction still find one.
     */
    private fun getShapeHelper(): ShapeInitHelper {
        return shapeHelper ?: ShapeInitHelper(this).apply {
            shapeHelper = this
        }
    }

    override fun getBuilder(): ShapeBuilder {
        return getShapeHelper().getShapeBuilder()
    }

    public override fun getSuggestedMinimumHeight(): Int {
        return getShapeHelper().clampMinHeight(super.getSuggestedMinimumHeight())
    }

    public override fun getSuggestedMinimumWidth(): Int {
        return getShapeHelper().clampMinWidth(super.getSuggestedMinimumWidth())
    }

    init {
        getShapeHelper().applyAttributes(attrs)
    }

    public override fun onDraw(canvas: Canvas) {
        // The shape is drawn before the text, so the text appears on top of it.
        getShapeHelper().drawShape(canvas)
        super.onDraw(canvas)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }
}
