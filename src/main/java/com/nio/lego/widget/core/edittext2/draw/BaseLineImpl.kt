/*
 * Draws a 1dp underline across the full width of a host TextView, a fixed distance above its
 * bottom edge. onDraw recomputes both endpoints on each frame from the view size and scroll, then
 * stores them through drawLine. Any points passed to drawLine from outside are therefore replaced
 * on the next draw. isEnabled chooses between two bottom offsets, and setColor recolors the shared
 * stroke paint.
 */
package com.nio.lego.widget.core.edittext2.draw

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.text.TextPaint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.draw.base.IDrawLine

internal class BaseLineImpl(val view: TextView) : IDrawLine {

    /**
     * The paint is created lazily on first use; calling setColor before the first draw also
     * creates it.
     */
    private val linePaintLazy: TextPaint by lazy {
        TextPaint(). apply {
            color = ContextCompat.getColor(view.context, R.color.lg_widget_core_color_input_underline_default)
            style = Paint.Style.STROKE
            strokeWidth = UiUtils.dp2px(view.context, 1f).toFloat()
        }
    }

    private var startPoint = PointF()
    private var endPoint = PointF()

    override fun drawLine(startPosition: PointF, endPosition: PointF) {
        startPoint = startPosition
        endPoint = endPosition
    }

    var isEnabled = true

    override fun getPaint(): Paint = linePaintLazy

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        // Enabled inputs use the underline spacing that leaves room for supporting text; disabled
        // ones use the no-prompt spacing.
        val bottomOffset = if (isEnabled) {
            view.context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_underline_bottom).toFloat()
        } else {
            view.context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_no_prompt_spacing_underline_bottom).toFloat()
        }

        // Adding scrollX and scrollY keeps the line fixed relative to the visible area while the
        // content scrolls.
        val startPosition = PointF(view.scrollX.toFloat(), view.height.toFloat() + view.scrollY - bottomOffset)
        val endPosition = PointF(view.scrollX.toFloat() + view.width, view.height.toFloat() + view.scrollY - bottomOffset)

        drawLine(startPosition, endPosition)

        canvas?.drawLine(
            startPoint.x,
            startPoint.y,
            endPoint.x,
            endPoint.y,
            linePaintLazy
        )
    }

    override fun setColor(color: Int) {
        linePaintLazy.color = color
    }
}
