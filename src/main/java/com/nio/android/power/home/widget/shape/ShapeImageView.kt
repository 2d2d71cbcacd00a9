/*
 * An image view backed by a ShapeInitHelper that is created lazily and first used in init to apply
 * the XML attributes. Drawing, suggested minimum sizes and drawable verification are all forwarded
 * to the helper. getBuilder exposes the helper's ShapeBuilder for changes made in code.
 */
package com.nio.android.power.home.widget.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), IShape {

    override fun getBuilder(): ShapeBuilder = getShapeHelper().getShapeBuilder()

    private var shapeHelper: ShapeInitHelper? = null

    private fun ensureShapeHelper(): ShapeInitHelper? {
        if (shapeHelper == null) {
            shapeHelper = ShapeInitHelper(this)
        }
        return shapeHelper
    }

    private fun getShapeHelper(): ShapeInitHelper {
        return ensureShapeHelper()!!
    }

    init {
        getShapeHelper().applyAttributes(attrs)
    }

    /**
     * The framework's default minimum passes through the helper, which returns the value actually
     * used.
     */
    public override fun getSuggestedMinimumHeight(): Int = getShapeHelper().clampMinHeight(super.getSuggestedMinimumHeight())

    public override fun getSuggestedMinimumWidth(): Int = getShapeHelper().clampMinWidth(super.getSuggestedMinimumWidth())

    public override fun onDraw(canvas: Canvas) {
        // The shape is drawn first so the image paints over it.
        getShapeHelper().drawShape(canvas)
        super.onDraw(canvas)
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        // The helper gets the superclass result so it can also accept its own drawable; otherwise
        // invalidations from that drawable would not redraw this view.
        return getShapeHelper().verifyDrawable(who, super.verifyDrawable(who))
    }
}
