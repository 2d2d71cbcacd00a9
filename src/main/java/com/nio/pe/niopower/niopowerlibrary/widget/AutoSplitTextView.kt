/*
 * Draws a TextView's text line by line with inter-character justification. onDraw reuses the line
 * breaks of the superclass layout, advances a shared baseline per line and sends every non-final
 * line not ending in a newline to drawJustifiedLine. drawJustifiedLine spreads the leftover width
 * evenly between characters.
 */
package com.nio.pe.niopower.niopowerlibrary.widget

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * onDraw never calls super, so this drawing replaces the stock text rendering.
 */
class AutoSplitTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    /**
     * Target width for justified lines, refreshed from measuredWidth on every draw.
     */
    private var viewWidth = 0
    /**
     * Running baseline written by onDraw and read by drawJustifiedLine, so it must be set before
     * each line is drawn.
     */
    private var baselineY = 0

    /**
     * Example: viewWidth 100, lineWidth 80, "ABCD" gives three gaps of 20/3 ≈ 6.67 px added after
     * each character.
     */
    private fun drawJustifiedLine(canvas: Canvas, startIndex: Int, line: String, lineWidth: Float) {
        var line = line
        var startX = 0f

        // Handle indentation
        val hasIndent = hasIndent(startIndex, line)
        if (hasIndent) {
            canvas.drawText("  ", startX, baselineY.toFloat(), paint)
            startX += StaticLayout.getDesiredWidth("  ", paint)
            line = line.substring(2)
        }

        // Calculate spaces needed between characters for justification
        val spaceCount = if (line.length > 2 && line[0] == '　' && line[1] == '　') line.length - 3 else line.length - 1
        val totalSpaceWidth = viewWidth - lineWidth
        val spaceWidth = totalSpaceWidth / spaceCount

        // Check for double full-width spaces (　　)
        var curX = startX
        var charIndex = 0
        if (line.length > 2 && line[0] == '　' && line[1] == '　') {
            val doubleSpace = line.substring(0, 2)
            val doubleSpaceWidth = StaticLayout.getDesiredWidth(doubleSpace, paint)
            canvas.drawText(doubleSpace, curX, baselineY.toFloat(), paint)
            curX += doubleSpaceWidth
            charIndex = 2 // Skip the double spaces
        }

        // Draw individual characters with spacing
        for (i in charIndex until line.length) {
            val ch = line[i].toString()
            val chWidth = StaticLayout.getDesiredWidth(ch, paint)
            canvas.drawText(ch, curX, baselineY.toFloat(), paint)
            curX += chWidth + spaceWidth
        }
    }

    /**
     * Only ASCII double spaces count, and the line must be longer than three characters.
     */
    private fun hasIndent(startIndex: Int, line: String): Boolean {
        return line.length > 3 && line[0] == ' ' && line[1] == ' '
    }

    private fun isJustifiable(line: String?): Boolean {
        // Null, empty or newline-terminated lines (paragraph ends) stay left-aligned.
        return !(line == null || line.length == 0 || line[line.length - 1] == '\n')
    }

    public override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
        viewWidth = measuredWidth
        val text: String = getText().toString()
        // The first baseline is placed at textSize pixels from the top.
        baselineY = 0
        baselineY += textSize.toInt()
        val layout = layout ?: return
        val fontMetrics = textPaint.fontMetrics
        val textHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt()
        // Line pitch is spacingAdd plus ceil(descent − ascent) scaled by spacingMultiplier.
        val lineSpacing = (layout.spacingAdd + textHeight * layout.spacingMultiplier).toInt()
        for (i in 0 until layout.lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            val lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, textPaint)
            val line = text.substring(lineStart, lineEnd)
            // The last line is never stretched.
            if (i < layout.lineCount - 1) {
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth)
                } else {
                    canvas.drawText(line, 0f, baselineY.toFloat(), textPaint)
                }
            } else {
                canvas.drawText(line, 0f, baselineY.toFloat(), textPaint)
            }
            baselineY += lineSpacing
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
