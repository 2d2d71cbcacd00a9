package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Draws each laid-out line itself and spreads lines inside a paragraph to the full measured width
 * by adding equal space after every character. The last line, and lines ending in '\n', are drawn
 * unchanged.
 */
class PeMarkerFullTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    private var viewWidth = 0
    private var textY = 0
    /**
     * Draws a single line of text.
     *
     * @param canvas  A [Canvas]
     * @param start The starting position.
     * @param text The contents of the line
     * @param lineWidth The rendered width of the line
     */
    private fun drawIndentedLine(canvas: Canvas, start: Int, text: String, lineWidth: Float) {
        var text = text
        var indentSize = 0
        var x = 0f
        if (hasLeadingSpaces(start, text)) {
            indentSize = 2
            canvas.drawText("  ", x, textY.toFloat(), paint)
            x += StaticLayout.getDesiredWidth("  ", paint)
            text = text.substring(indentSize)
        }
        val denominator = if (text.length > 2 && text[0] == '\u3000' && text[1] == '\u3000') text.length - 3 else text.length - 1
        // Example: viewWidth 200, lineWidth 170, 11 characters gives 30 / 10 = 3 px added after
        // each character.
        val extraWidth = (viewWidth - lineWidth) / denominator
        var i = 0
        // Two leading ideographic spaces are drawn as one unit with no added spacing, so a
        // full-width indent keeps its natural width.
        if (text.length > 2 && text[0] == '\u3000' && text[1] == '\u3000') {
            val firstlet = text.substring(0, 2)
            val width2 = StaticLayout.getDesiredWidth(firstlet, paint)
            canvas.drawText(firstlet, x, textY.toFloat(), paint)
            x += width2
            i = 2
        }
        while (i < text.length) {
            val c = text[i]
            val letter: String = c.toString()
            val width = StaticLayout.getDesiredWidth(letter, paint)
            canvas.drawText(letter, x, textY.toFloat(), paint)
            x += width + extraWidth
            i++
        }
    }

    /**
     * start is not consulted; the result depends only on the first two characters and a length
     * above 3.
     */
    private fun hasLeadingSpaces(start: Int, text: String): Boolean {
        return (text.length > 3
                && text[0] == ' ' && text[1] == ' ')
    }

    /**
     * Returns `true` if the text is non-empty and its last character is not a '\n'
     *
     * @param text A [String]
     */
    private fun endsWithoutNewline(text: String?): Boolean {
        return text != null && text.isNotEmpty() && text[text.length - 1] != '\n'
    }

    public override fun onDraw(canvas: Canvas) {
        // Set the text view's colors.
        val paint: TextPaint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        viewWidth = measuredWidth

        // Break the text into paragraphs, and then into lines that fit the text view width.
        // For paragraphs that don't end in a '\n', render the text justified.
        val text: CharSequence = text
        val textString = text.toString()
        textY = 0
        // textY is a baseline; starting at textSize puts the first baseline about one line below
        // the top.
        textY += textSize.toInt() // Start one line down.
        // Without a layout there are no line breaks to follow, so nothing is drawn.
        val textLayout = layout ?: return

        val paint1 = paint.fontMetrics
        // Rendered font height
        val textHeight = Math.ceil((paint1.descent - paint1.ascent).toDouble()).toInt()
        // Adjust for line spacing
        val lineHeight = (textHeight * textLayout.spacingMultiplier
                + textLayout.spacingAdd).toInt()

        // Render each line.
        val numLines = textLayout.lineCount
        for (line in 0 until numLines) {
            val lineStart = textLayout.getLineStart(line)
            val lineEnd = textLayout.getLineEnd(line)
            val lineWidth = StaticLayout.getDesiredWidth(textString, lineStart, lineEnd, paint)
            val text1 = textString.substring(lineStart, lineEnd)
            if (line < textLayout.lineCount - 1) {
                // A line ending in '\n' closes a paragraph and keeps its natural spacing; other
                // non-final lines are justified.
                if (!endsWithoutNewline(text1)) {
                    // Line ending a paragraph, drawn as is.
                    canvas.drawText(text1, 0f, textY.toFloat(), paint)
                } else {
                    // Indented, justified paragraph line.
                    drawIndentedLine(canvas, lineStart, text1, lineWidth)
                }
            } else {
                // Draw last line of the text.
                canvas.drawText(text1, 0f, textY.toFloat(), paint)
            }
            textY += lineHeight
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
