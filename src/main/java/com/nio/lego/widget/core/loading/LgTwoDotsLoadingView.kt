/*
 * Draws two coloured dots that slide between the view's left and right edges in opposite
 * directions, driven by one looping animator. The animator writes progress and invalidates, and
 * onDraw turns progress into the two centres. Attach and visibility callbacks go through
 * updateAnimation, and detach cancels directly, so the loop runs only while the view is attached
 * and shown.
 */
package com.nio.lego.widget.core.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import kotlin.math.min

/**
 * 双点加载动画：两个圆点左右交换位置，显示且附着在窗口上时运行
 */
class LgTwoDotsLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val color1 = ContextCompat.getColor(context, R.color.lg_widget_core_color_loading_loader_color1)
    private val color2 = ContextCompat.getColor(context, R.color.lg_widget_core_color_loading_loader_color2)
    private var progress = 0f
    /**
     * Reverse repeat makes progress sweep 0 to 1 and back, so one swap and return takes 1400 ms.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 700L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    /**
     * Asks for 32 by 16 dp; at density 2 that is 64 by 32 px. resolveSize keeps this unless the
     * parent's spec is exact or smaller.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((32 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // At 64 by 32 px the radius is min(16, 16) × 0.8 = 12.8, so centres run from 12.8 to 51.2.
        // At progress 0.5 both dots meet at 32, and the color1 dot, drawn last, covers the other.
        val radius = min(width / 4f, height / 2f) * 0.8f
        val left = radius
        val right = width - radius
        val cy = height / 2f
        val x1 = left + (right - left) * progress
        val x2 = right - (right - left) * progress
        paint.color = color2
        canvas.drawCircle(x2, cy, radius, paint)
        paint.color = color1
        canvas.drawCircle(x1, cy, radius, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * changedView may be an ancestor, and isShown checks the whole ancestor chain, so hiding a
     * parent also stops the loop.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        if (isAttachedToWindow && isShown) {
            // The isStarted guard keeps repeated visibility callbacks from restarting a running
            // loop and making the dots jump.
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }
}
