/*
 * Draws a filled circle centered in a square view. The side of the square is twice the radius, and
 * the parent's size limits are ignored.
 */
package com.nio.lego.widget.core.tablayout.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 标签上的红点
 */
class LgTabDotBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE5483D.toInt() }
    /**
     * The default is 4dp. At density 2.0 that is 8px, so onMeasure gives 16px.
     */
    private var radius = 4 * resources.displayMetrics.density

    fun setBadgeCircleRadius(radius: Float) {
        // The view's size depends on the radius, so a new layout pass is needed, not just a
        // redraw.
        this.radius = radius
        requestLayout()
    }

    fun setBadgeBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (radius * 2).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
