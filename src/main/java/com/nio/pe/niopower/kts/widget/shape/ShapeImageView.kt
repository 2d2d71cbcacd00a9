/*
 * An AppCompatImageView that paints a shape beneath its image. It uses a ShapeInitHelper that is
 * created on first access and loads the XML attributes at construction. The minimum sizes go
 * through the helper's clamps, and verifyDrawable lets the helper accept its drawable. It does not
 * override onMeasure, so no max size is applied while measuring.
 */
package com.nio.pe.niopower.kts.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * AppCompatImageView 设置shape
 */

open class ShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), IShape {
    override fun getBuilder(): ShapeBuilder =
        shapeHelper.getShapeBuilder()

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

    public override fun getSuggestedMinimumHeight() =
        shapeHelper.clampToMinHeight(super.getSuggestedMinimumHeight())

    public override fun getSuggestedMinimumWidth() =
        shapeHelper.clampToMinWidth(super.getSuggestedMinimumWidth())

    public override fun onDraw(canvas: Canvas) {
        // Drawing the shape first lets the image be painted over it.
        shapeHelper.drawShape(canvas)

        super.onDraw(canvas)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        return shapeHelper.verifyDrawable(who, super.verifyDrawable(who))
    }
}
