/*
 * A text view that measures as a square of its larger side and shifts its drawing by half the
 * added space, which centers the text in the square.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PeSquareTextView: AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var offsetX: Int = 0
    private var offsetY: Int = 0

    override fun draw(canvas: Canvas) {
        canvas.translate((offsetX / 2).toFloat(), (offsetY / 2).toFloat())
        super.draw(canvas)
    }

    /**
     * For example, a 40x20 measure becomes 40x40 with offsetY 20, so draw shifts the content down
     * by 10; equal sides give no offset.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        val diameter = Math.max(width, height)
        if (width > height) {
            offsetX = 0
            offsetY = width - height
        } else {
            offsetX = height - width
            offsetY = 0
        }
        setMeasuredDimension(diameter, diameter)
    }
}
