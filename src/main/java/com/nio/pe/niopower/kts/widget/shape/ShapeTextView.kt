/*
 * A text view that draws a ShapeInitHelper shape under its text and lets that shape raise the
 * suggested minimum size. The constructor loads the attributes. Drawing, the minimum size and
 * drawable verification are forwarded to the helper, while measuring stays with AppCompatTextView.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The textViewStyle default keeps the theme's text view style when no style is passed.
 */
open class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle), IShape {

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

    override fun getSuggestedMinimumHeight(): Int =
        getShapeHelper().clampToMinHeight(super.getSuggestedMinimumHeight())

    override fun getSuggestedMinimumWidth(): Int =
        getShapeHelper().clampToMinWidth(super.getSuggestedMinimumWidth())

    /**
     * The shape is painted before super.onDraw, so the text is drawn over it.
     */
    override fun onDraw(canvas: Canvas) {
        getShapeHelper().drawShape(canvas)
        super.onDraw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }
}
