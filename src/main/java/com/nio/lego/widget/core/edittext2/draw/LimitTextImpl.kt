/*
 * Draws a character counter such as "42/100" at the bottom-right of a TextView, using lengths set
 * through the setters. Nothing is drawn until maxLength is positive. The "/max" part is measured
 * and placed flush against the view's right edge, and the current count is drawn directly to its
 * left with a second paint. Both colours are chosen again on every draw by comparing currentLength
 * with safeLength and maxLength.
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
import com.nio.lego.widget.core.edittext2.draw.base.IDraw

/**
 * 限制文本
 */
class LimitTextImpl(
    private val view: TextView
) : IDraw {

    /**
     * Sizes in dp; iconSize sets the height of the line the counter is centred in, and is
     * converted to pixels with UiUtils.dp2px.
     */
    companion object {
        const val iconSize: Float = 18f
        const val textLineHeight: Float = 25f
        const val gap: Float = 7f
        const val textPadding: Float = 12f
    }


    private var maxLength = 0
    private var currentLength = 0
    /**
     * With the default of -1, any currentLength of zero or more is above the safe length, so the
     * on-background colour is not used until setSafeLength is called with a larger value.
     */
    private var safeLength = -1

    /**
     * Created lazily on first use because it reads colours and dimensions from the view's context;
     * the colour set here is replaced in every onDraw.
     */
    private val paint = lazy {
        TextPaint().apply {
            this.color = ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_input_regular_support
            )
            this.textSize = view.context.resources.getDimension(
                R.dimen.lg_widget_core_input_support_font_size
            )
        }
    }

    /**
     * Paint for the current count, with the same font size as paint so both parts share one
     * baseline; its colour is also reassigned in onDraw.
     */
    private val warnPaint = lazy {
        TextPaint().apply {
            this.color = ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_input_error_support
            )
            this.textSize = view.context.resources.getDimension(
                R.dimen.lg_widget_core_input_support_font_size
            )
        }
    }

    private var drawPosition: PointF = PointF()

    private fun setDrawPosition(value: PointF) {
        drawPosition = value
    }

    private val paint2
        get() = paint.value
    private val warnPaint2
        get() = warnPaint.value

    override fun getPaint(): Paint {
        return this.paint2
    }

    fun getCurrentLength(): Int {
        return currentLength
    }

    fun getSafeLength(): Int {
        return safeLength
    }

    fun getMaxLength(): Int {
        return maxLength
    }

    fun getView(): TextView {
        return view
    }

    fun hasMaxLength(): Boolean {
        return maxLength > 0
    }

    fun setCurrentLength(currentLength: Int) {
        this.currentLength = currentLength
    }

    fun setSafeLength(safeLength: Int) {
        this.safeLength = safeLength
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(
        canvas: Canvas?
    ) {
        // A zero or negative maximum hides the counter entirely.
        if (maxLength <= 0) {
            return
        }

        // Baseline offset that vertically centers the text within an icon-sized line
        val fontPadding =
            (UiUtils.dp2px(view.context, iconSize) - (paint2.descent() - paint2.ascent())) / 2 - paint2.ascent()

        // Baseline y: the bottom of the visible content (height plus scrollY, so the counter stays
        // pinned while scrolled), raised by the bottom spacing and one icon height, then moved
        // down by fontPadding onto the centred baseline.
        val dy =
            view.height + view.scrollY - view.context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_supporting_bottom) - UiUtils.dp2px(view.context, iconSize) + fontPadding

        val text = "/$maxLength"
        // Right-aligns "/max" to view.width; for example, with width 600 and a 60px-wide "/100",
        // it starts at x 540.
        val dx = view.width - paint2.measureText(text)
        setDrawPosition(PointF(dx, dy))
        // At or below safeLength the whole counter uses the on-background colour; otherwise "/max"
        // turns tertiary.
        paint2.color = if (currentLength <= safeLength) {
            ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_text_on_bg
            )
        } else {
            ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_text_tertiary
            )
        }
        canvas?.drawText(text, drawPosition.x, drawPosition.y, paint2)


        val currentText = currentLength.toString()
        val currentDx = dx - warnPaint2.measureText(currentText)
        setDrawPosition(PointF(currentDx, dy))
        // Three-way choice for the count, e.g. safe 80, max 100: 70 gives on-background; 90 falls
        // in the range (the first branch already took values up to 80) and gets tertiary; 120 is
        // above max and gets the error colour.
        warnPaint2.color = if (currentLength <= safeLength) {
            ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_text_on_bg
            )
        } else if (currentLength in safeLength..maxLength) {
            ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_text_tertiary
            )
        } else {
            ContextCompat.getColor(
                view.context,
                R.color.lg_widget_core_color_support_error_4
            )
        }
        canvas?.drawText(currentText, drawPosition.x, drawPosition.y, warnPaint2)
    }
}
