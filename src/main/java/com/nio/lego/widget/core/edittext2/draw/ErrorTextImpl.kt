/*
 * Draws one line of supporting text under an input: the error text when it is non-empty, otherwise
 * the hint. Each string becomes a single-line StaticLayout as wide as the view, ellipsized at the
 * end. A setter called before the view has a width leaves the layout null, and onDraw builds it
 * then. The anchor point is recomputed on every draw from the view height, scroll, the supporting
 * bottom spacing and a BASE_HEIGHT band.
 */
package com.nio.lego.widget.core.edittext2.draw

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.draw.base.IDrawText
import com.nio.lego.widget.core.ext.setBlueSkyFont

internal class ErrorTextImpl(val view: TextView) : IDrawText {

    private var text: String = ""
    private var hint: String = ""
    private var textLayout: Layout? = null
    private var hintLayout: Layout? = null

    private var position = PointF()

    var align: Paint.Align = Paint.Align.LEFT
        set(value) {
            field = value
            // The new alignment goes to both paints, and onDraw also uses it to choose the left or
            // right anchor.
            errorPaintLazy.textAlign = value
            hintPaintLazy.textAlign = value
        }

    private fun buildLayout(
        content: String,
        paint: TextPaint,
    ): StaticLayout? {
        // A view that has not been measured yields null, and onDraw retries the build when it next
        // draws.
        if (view.width <= 0) {
            return null
        }

        return StaticLayout.Builder.obtain(
            content,
            0,
            content.length,
            paint,
            view.width
        ).setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(1)
            .build()
    }

    override fun setPosition(position: PointF) {
        this.position = position
    }

    override fun getPaint(): Paint {
        return errorPaintLazy
    }

    override fun setText(text: String) {
        this.text = text
        textLayout = buildLayout(text, errorPaintLazy)
    }

    override fun getText(): CharSequence {
        return text
    }

    fun hasText(): Boolean = text.isNotEmpty()

    fun setHint(textHint: String) {
        this.hint = textHint
        hintLayout = buildLayout(textHint, hintPaintLazy)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas ?: return

        // Centers the text's ascent-to-descent height vertically in a BASE_HEIGHT dp band; for
        // example, a 54px band and 42px of text give an offset of 6.
        val offset = (UiUtils.dp2px(view.context, BASE_HEIGHT) - (errorPaintLazy.descent() - errorPaintLazy.ascent())) / 2

        val scrollX = view.scrollX
        val bottom = view.height + view.scrollY - view.context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_spacing_supporting_bottom)
        // y is the top of the band, which ends at the supporting bottom spacing above the view's
        // bottom, pushed down by the centering offset.
        val y = bottom - UiUtils.dp2px(view.context, BASE_HEIGHT) + offset

        if (align == Paint.Align.RIGHT) {
            setPosition(PointF((scrollX + view.width).toFloat(), y))
        } else {
            setPosition(PointF(scrollX.toFloat(), y))
        }

        // Saving and restoring around the translate keeps later drawing on this canvas from being
        // shifted.
        canvas.save()
        canvas.translate(position.x, position.y)
        // The error text takes precedence, and the hint shows only while no error text is set.
        if (text.isNotEmpty()) {
            if (textLayout == null) {
                textLayout = buildLayout(text, errorPaintLazy)
            }
            textLayout?.draw(canvas)
        } else if (hint.isNotEmpty()) {
            if (hintLayout == null) {
                hintLayout = buildLayout(hint, hintPaintLazy)
            }
            hintLayout?.draw(canvas)
        }
        canvas.restore()
    }

    private val errorPaintLazy: TextPaint by lazy {
        val context = view.context
        TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_error_support)
            textSize = context.resources.getDimension(R.dimen.lg_widget_core_input_support_font_size)
            setBlueSkyFont(context)
        }
    }

    private val hintPaintLazy: TextPaint by lazy {
        val context = view.context
        TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.lg_widget_core_color_input_regular_support)
            textSize = context.resources.getDimension(R.dimen.lg_widget_core_input_support_font_size)
            setBlueSkyFont(context)
        }
    }

    companion object {
        /**
         * This band height is in dp and is converted to pixels on each draw.
         */
        const val BASE_HEIGHT = 18f
        const val SPACING_SMALL = 7f
        const val SPACING_MEDIUM = 12f
        const val SPACING_LARGE = 15f
    }
}
