/*
 * Draws two slanted parallelograms with rounded corners: a fixed one in the first colour, and a
 * second one that slides left to right while its colour fades in and out. updateGeometry
 * recomputes the shape sizes from the width each time the bounds are set, so bounds must be set
 * before start builds the animation distance. start creates one AnimatorSet of fade and slide
 * animators and restarts it from its end listener so it loops. stop removes that listener before
 * ending the set.
 */
package com.nio.lego.widget.core.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R
import kotlin.math.PI
import kotlin.math.tan

/**
 * 横向加载。通过渐变色递进的动画效果，呈现加载状态。
 * 实现上使用两个+path 重叠显示的层级关系，颜色交替出现的效果
 */
class LgHorizontalLoadingIndicator : Indicator() {
    private val colors = intArrayOf(
        ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_loading_loader_color2),
        ContextCompat.getColor(AppContext.getApp(), R.color.lg_widget_core_color_loading_loader_color1)
    )
    private val slantAngle = 63
    private var segmentWidth = 0f
    private var topEdge = 0f
    private var bottomEdge = 0f
    private var slantOffset = 0f
    private var cornerRadius = 0f
    private val firstPath = Path()
    private val secondPath = Path()
    private var animatorSet: AnimatorSet? = null
    private var slideOffset = 0f
    private var fadeProgress = 0f

    // 效果元素的定位信息的计算
    private fun updateGeometry() {
        val width = getWidth().toFloat()
        // Segment size is 6/32 of the width and serves as both the shape's height and its width. A
        // 320 px width gives 60, a slantOffset of about 60 / tan(63°) ≈ 30.6 and a corner radius
        // of 7.5.
        segmentWidth = 6 * width / 32
        topEdge = (getCenterY() - segmentWidth / 2)
        bottomEdge = (getCenterY() + segmentWidth / 2)
        slantOffset = ((segmentWidth / tan(2 * PI * slantAngle / 360)).toFloat())
        cornerRadius = segmentWidth / 8
        val startX = (width - slantOffset)
        val startY = (getBounds().left.toFloat())
        buildPath(firstPath, startX, startY)
    }

    // 用于设置rgba alpha的值
    private fun setFadeProgress(value: Float) {
        fadeProgress = value
        postInvalidate()
    }

    // 动画的移动距离
    private fun setSlideOffset(value: Float) {
        slideOffset = value
        postInvalidate()
    }

    /**
     * Traces a parallelogram whose top edge sits slantOffset to the right of its bottom edge,
     * rounding each corner with a quadratic curve of cornerRadius. rewind clears the previous
     * shape so the path can be rebuilt every frame.
     */
    private fun buildPath(path: Path, segmentWidth: Float, x: Float) {
        val leftTop = x + slantOffset
        val rightTop = leftTop + segmentWidth
        val rightBottom = x + segmentWidth
        path.rewind()
        path.moveTo(leftTop + cornerRadius, topEdge)
        path.lineTo(rightTop - cornerRadius, topEdge)
        path.quadTo(rightTop, topEdge, rightTop, topEdge + cornerRadius)
        path.lineTo(rightBottom + cornerRadius, bottomEdge - cornerRadius)
        path.quadTo(rightBottom, bottomEdge, rightBottom - cornerRadius, bottomEdge)
        path.lineTo(x + cornerRadius, bottomEdge)
        path.quadTo(x, bottomEdge, x, bottomEdge - cornerRadius)
        path.lineTo(leftTop - cornerRadius, topEdge + cornerRadius)
        path.quadTo(leftTop, topEdge, leftTop + cornerRadius, topEdge)
    }

    // 创建动画
    private fun createAnimatorSet(): AnimatorSet {
        // Together with colorAlphaAnimator2, this fades the sliding segment in over the first 300
        // ms and holds it. The segment then fades out from 500 ms to 1200 ms, and both animators
        // write the same fadeProgress.
        val colorAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener { setFadeProgress(it.animatedValue as Float) }
        }
        val colorAlphaAnimator2 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 700
            startDelay = 500
            addUpdateListener { setFadeProgress(it.animatedValue as Float) }
        }
        // Slides the segment from the left edge until its right side reaches the width, which is
        // 320 − 30.6 − 60 ≈ 229 px for a 320 px width. The distance is captured only once, when
        // the set is first created.
        val translateAnimator = ValueAnimator.ofFloat(0f, getWidth() - slantOffset - segmentWidth).apply {
            duration = 600
            addUpdateListener { setSlideOffset(it.animatedValue as Float) }
        }
        val animatorSet = AnimatorSet().apply {
            play(colorAlphaAnimator).with(colorAlphaAnimator2).with(translateAnimator)
            interpolator = AccelerateDecelerateInterpolator()
        }
        return animatorSet
    }

    // 绘制图形元素
    override fun draw(canvas: Canvas, paint: Paint) {
        paint.color = colors[0]
        canvas.drawPath(firstPath, paint)
        // fadeProgress maps to an alpha of 0 to 255, so 0.5 gives 127.
        paint.color = ColorUtils.setAlphaComponent(colors[1], (255 * fadeProgress).toInt())
        buildPath(secondPath, segmentWidth, getBounds().left + slideOffset)
        canvas.drawPath(secondPath, paint)
    }

    override fun isRunning(): Boolean {
        return animatorSet?.isRunning ?: false
    }

    /**
     * Returns no animators, because animation here is driven only by the AnimatorSet built in
     * start.
     */
    override fun onCreateAnimators(): ArrayList<ValueAnimator> {
        return arrayListOf()
    }

    override fun setDrawBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setDrawBounds(left, top, right, bottom)
        updateGeometry()
    }

    override fun start() {
        val animator = animatorSet ?: createAnimatorSet().also {
            animatorSet = it
        }
        if (animator.isStarted) {
            return
        }
        // Restarting in onAnimationEnd makes the set loop. stop removes this listener first, so
        // ending the set there does not restart it.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animatorSet!!.start()
            }
        })
        animator.start()
    }

    override fun stop() {
        animatorSet?.apply {
            removeAllListeners()
            end()
        }
    }
}
