/*
 * Draws a text range on a rounded, colored rectangle in its own text color. During layout getSize
 * measures the text and stores that width, and draw then uses it for the rectangle's right edge.
 */
package com.nio.pe.lib.base.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackgroundColorSpan(
    private var backgroundColor: Int,
    private var textColor: Int,
    private var padding: Int,
) : ReplacementSpan() {

    private var width: Int = 0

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
        val originColor: Int = paint.color
        paint.color = this.backgroundColor
        paint.isAntiAlias = true

        // The rectangle reaches 5px past the text on each side, but left and top only shift when
        // over 5, so x=3 keeps left at 3.
        val rect = RectF(
            if (x > 5f) x - 5 else x,
            if (y + paint.ascent() > 5f) y + paint.ascent() - 5 else y + paint.ascent(),
            x + width + 5,
            y + paint.descent() + 5
        )
        // padding is both the corner radius and the text's left inset.
        canvas.drawRoundRect(rect, padding.toFloat(), padding.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // Restores the shared Paint so later text is not tinted.
        paint.color = originColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        width = (paint.measureText(text, start, end) + padding * 2).toInt()
        return width
    }
}
