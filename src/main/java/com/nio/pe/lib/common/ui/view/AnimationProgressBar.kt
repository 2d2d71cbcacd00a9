/*
 * Custom view that draws a single-colour bar from the left edge. The bar's width is progress
 * percent of the view width. The view can also pulse its own transparency without end.
 */
package com.nio.pe.lib.common.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class AnimationProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var scratch = 0f
    private var alphaAnimator: ObjectAnimator? = null
    private var progress = 0f
    private val progressRect = RectF()
    private val progressPaint = Paint(Paint())

    private fun drawProgress(canvas: Canvas) {
        progressPaint.color = Color.parseColor("#0DF6D8")
        // The progress value is read as a percentage. With a width of 200 and a progress of 25,
        // the rect runs from 0 to 50 at full height.
        progressRect[0f, 0f, width * progress / 100] = height.toFloat()
        canvas.drawRect(progressRect, progressPaint)
    }

    fun startAlphaAnimation(): Unit {
        // Alpha animates from 0 to 0.5 to 1 over 800 ms, then plays backwards. It repeats this
        // until the animator is cancelled.
        alphaAnimator?.cancel()
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.5f, 1.0f).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        alphaAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        alphaAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // invalidate schedules onDraw, so the new width appears on the next frame.
        invalidate()
    }

}
