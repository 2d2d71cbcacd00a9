/*
 * Clips the image to a rounded rectangle the size of the view on each draw, using a radius from
 * lgIvRadius or setCornerRadius.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.nio.lego.widget.core.R

/**
 * 圆角ImageView，绘制时按圆角半径裁剪内容
 */
class LgRoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /** the corner radius */
    private var cornerRadius: Float = 10f

    private val path: Path = Path()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCornerRadius(value: Float) {
        cornerRadius = value
        // postInvalidate queues the redraw, so this may be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip is set before super.onDraw, so the drawable paints only inside the rounded
        // path.
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    init {
        /* 定义属性 */
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.LgRoundImageView)
            // A missing attribute yields 0 here, so XML instances default to square corners while
            // ones built without attrs keep 10 pixels.
            cornerRadius = attributes.getDimension(R.styleable.LgRoundImageView_lgIvRadius, 0f)
            attributes.recycle()
        }
    }
}
