/*
 * A text view that shifts its drawn text up or down within its own height by translating the
 * canvas before the normal draw; measurement and layout are not affected.
 */
package com.nio.lego.widget.core.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可以做到文字的方向偏移
 */
class LgTabWrapTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private val fontMetrics: Paint.FontMetricsInt = Paint.FontMetricsInt()

    /**
     * Setting this redraws the view, and only TOP and BOTTOM move the text.
     */
    var textAlignVertical: Int = Gravity.CENTER
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        paint.getFontMetricsInt(fontMetrics)
        // The shift is half the spare height; for example, a height of 40 px and a textSize of 20
        // px move the text 10 px up for TOP or 10 px down for BOTTOM.
        when (textAlignVertical) {
            Gravity.TOP -> {
                canvas.translate(0f, -(height - textSize) / 2)
            }

            Gravity.BOTTOM -> {
                canvas.translate(0f, (height - textSize) / 2)
            }
        }
        super.onDraw(canvas)
    }

}
