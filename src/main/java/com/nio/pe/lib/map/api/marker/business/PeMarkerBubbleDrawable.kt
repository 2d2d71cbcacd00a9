/*
 * Draws a marker bubble by filling a mask drawable's shape with one color and laying an untinted
 * shadow drawable over it. Bounds set on it go to both layers.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.nio.pe.lib.map.api.R

internal class PeMarkerBubbleDrawable(context: Context) : Drawable() {

    /**
     * -1 is 0xFFFFFFFF, opaque white in ARGB, and it is used until setColor is called.
     */
    private var color: Int = -1

    private var maskDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.pe_amu_bubble_mask)
    private var shadowDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.pe_amu_bubble_shadow)

    fun setColor(color: Int) {
        this.color = color
    }

    override fun draw(canvas: Canvas) {
        maskDrawable?.draw(canvas)
        // SRC_IN keeps the mask's pixels only as coverage, so the color appears just where the
        // mask drew. Drawing the shadow afterwards leaves it untinted.
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN)
        shadowDrawable!!.draw(canvas)
    }

    /**
     * Alpha and color filters are unsupported, so calling either throws.
     */
    override fun setAlpha(alpha: Int) {
        throw UnsupportedOperationException()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        throw UnsupportedOperationException()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getPadding(padding: Rect): Boolean {
        return maskDrawable?.getPadding(padding) ?: false
    }

    /**
     * Bounds are forwarded to both layers without calling super, so this drawable's own getBounds
     * is not updated.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        maskDrawable?.setBounds(left, top, right, bottom)
        shadowDrawable?.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        maskDrawable?.bounds = bounds
        shadowDrawable?.bounds = bounds
    }
}
