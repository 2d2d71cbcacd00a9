/*
 * Draws a filled circle with a thin outline, centred in the view and sized to the shorter side.
 * Every constructor builds the paints, and setCircleColor changes only the fill and requests a
 * redraw.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView : View {
    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null
    private var circleColor: Int? = null

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    private fun initPaints() {
        circleColor = -14911595
        fillPaint = Paint().apply {
            isAntiAlias = true
            color = circleColor ?: -14911595
        }

        strokePaint = Paint().apply {
            isAntiAlias = true
            color = -0x1
            style = Paint.Style.STROKE
            strokeWidth = 1.5f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Integer halving: a 41x30 view gives a centre of (20, 15) and a radius of 15, so odd
        // sizes shift the circle half a pixel.
        val centerX = width / 2
        val centerY = height / 2
        val radius = Math.min(centerX, centerY)

        fillPaint?.let {
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                radius.toFloat(),
                it
            )
        }
        // The stroke is drawn after the fill, so the outline sits on top of it.
        strokePaint?.let {
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                radius.toFloat(),
                it
            )
        }
    }

    fun setCircleColor(color: Int) {
        this.circleColor = color
        // Only the fill follows the new colour; the outline paint is left unchanged.
        fillPaint?.color = circleColor ?: -14911595
        invalidate()
    }
}
