/*
 * Custom view that first fills the whole view with a fixed track colour and then draws a progress
 * bar over it. The bar's width is progress percent of the view width. onSizeChanged sets a
 * two-colour gradient spanning the full view on the progress paint.
 */
package com.nio.pe.lib.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class ChargingProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundRect = RectF()
    private val progressRect = RectF()

    private val progressPaint = Paint(Paint())
    private val backgroundColor = Color.parseColor("#DCDEE4")

    private fun drawProgress(canvas: Canvas) {
        // With a width of 300 and a progress of 50, the bar spans 0 to 150.
        progressRect[0f, 0f, width * progress / 100] = height.toFloat()
        canvas.drawRect(progressRect, progressPaint)
    }

    private fun drawBackground(canvas: Canvas) {
        backgroundPaint.color = backgroundColor
        backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(backgroundRect, backgroundPaint)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background must be drawn first, because otherwise it would cover the progress bar.
        drawBackground(canvas)
        drawProgress(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from the top-left to the bottom-right of the full view, so a partial
        // bar shows only its starting colours. It is rebuilt on each resize so that it matches the
        // new size.
        val shader = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(),
            Color.parseColor("#00BEBE"), Color.parseColor("#0DF6D8"), Shader.TileMode.CLAMP
        )
        progressPaint.shader = shader
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // invalidate triggers onDraw to redraw both layers with the new value.
        invalidate()
    }

}
