/*
 * Draws a loading icon bitmap rotated about the centre of the draw bounds so it spins
 * continuously. onCreateAnimators supplies one linear 0 to 360 degree animator that loops every
 * 900 ms. Each update stores the angle through setRotation and requests a redraw, and draw reads
 * that angle.
 */
package com.nio.lego.widget.core.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R

/**
 * 圆形加载动画的实现方式：
 * 通过对加载图片的旋转呈现加载动画的效果
 */
class LgCircleLoadingIndicator(
    val hostContext: Context = AppContext.getApp()
) : Indicator() {
    private var rotation = 0f // 旋转角度
    /**
     * Null when the drawable can't be loaded, in which case draw paints nothing.
     */
    private var loadingBitmap: Bitmap? = ContextCompat.getDrawable(hostContext, R.drawable.lg_widget_core_icon_loading)?.toBitmap()

    private fun setRotation(value: Float) {
        rotation = value
        postInvalidate()
    }

    override fun draw(canvas: Canvas, paint: Paint) {
        loadingBitmap?.let {
            val cx = bounds.exactCenterX()
            val cy = bounds.exactCenterY()
            // Restoring to this save count keeps the rotation from affecting anything drawn on the
            // canvas afterwards.
            val saveCount = canvas.save()
            canvas.rotate(rotation, cx, cy)
            // Centres the bitmap: a 48 px wide bitmap in bounds centred at x = 100 is drawn from x
            // = 76.
            canvas.drawBitmap(it, cx - it.width / 2f, cy - it.height / 2f, paint)
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onCreateAnimators(): ArrayList<ValueAnimator> {
        val rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 900
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this) { setRotation(it.animatedValue as Float) }
        }
        return arrayListOf<ValueAnimator>(rotateAnimator)
    }
}
