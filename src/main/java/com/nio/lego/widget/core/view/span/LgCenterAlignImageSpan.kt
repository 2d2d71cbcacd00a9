/*
 * Draws an image span whose vertical center sits on the center of the surrounding font's
 * ascent-to-descent box. getSize sets the line metrics to half the drawable height on each side of
 * that center, and draw translates the canvas so the drawable's middle lands on the same point.
 */
package com.nio.lego.widget.core.view.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 同一行内文字和图片居中对齐
 */
class LgCenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d: Drawable = drawable
        val fm = paint.fontMetricsInt
        // The font's center is the baseline plus descent minus half the font height. For example,
        // ascent -40, descent 10 and y 100 give a center of 85, so a 30px drawable starts drawing
        // at 70.
        val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (d.bounds.bottom - d.bounds.top) / 2.0f
        canvas.save()
        canvas.translate(x, transY)
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        val d: Drawable = drawable
        val rect: Rect = d.bounds
        // 设置整个ImageSpan文本的行高,来控制居中的范围
        if (fmi != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val new = (rect.bottom - rect.top)/2
            val centerY = fmPaint.ascent + fontHeight / 2
            val center2Y = fmPaint.ascent + fontHeight / 2
            fmi.top = centerY - new
            fmi.ascent = center2Y - new
            fmi.descent = center2Y + new
            fmi.bottom = centerY + new
        }
        return rect.right
    }
}
