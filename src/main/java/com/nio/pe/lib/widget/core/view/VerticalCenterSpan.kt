/*
 * A ReplacementSpan that draws its text at its own size and in a fixed colour. The text is shifted
 * so that its vertical centre sits at the centre of the line's top-to-bottom box. getSize measures
 * with the same paint, so the reserved width matches what is drawn.
 */
package com.nio.pe.lib.widget.core.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class VerticalCenterSpan(private val textSize: Float) : ReplacementSpan() {

    /**
     * Copies the given paint, so the layout's own paint keeps its size and colour.
     */
    private fun createTextPaint(paint: Paint): TextPaint {
        return TextPaint(paint).apply {
            this.textSize = this@VerticalCenterSpan.textSize
            color = Color.parseColor("#F0F1F2") // Ensure consistent text color
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textToDraw = text.subSequence(start, end)
        val textPaint = createTextPaint(paint)
        val fontMetrics = textPaint.fontMetricsInt

        // Calculate vertical center position
        val textCenterY = (y + fontMetrics.descent + y + fontMetrics.ascent) / 2
        val containerCenterY = (bottom + top) / 2
        // Example: y=40, ascent=-30, descent=10 gives a text centre of 30. top=0, bottom=50 gives
        // a box centre of 25. The offset of -5 puts the baseline at 35.
        val verticalOffset = containerCenterY - textCenterY

        canvas.drawText(
            textToDraw.toString(),
            x,
            y + verticalOffset.toFloat(),
            textPaint
        )
    }

    /**
     * fm is left untouched, so the line height comes from the surrounding text.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textToMeasure = text.subSequence(start, end)
        return createTextPaint(paint).measureText(textToMeasure.toString()).toInt()
    }
}
