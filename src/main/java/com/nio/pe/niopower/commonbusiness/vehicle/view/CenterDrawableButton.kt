/*
 * Button that centres its text together with one side icon, keeping the icon next to the text
 * rather than at the edge. onLayout measures the text plus icon plus padding, then pads the right
 * side so the content starts at the left. onDraw shifts the canvas by half the spare width.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button

/**
 * 中间按钮
 */
class CenterDrawableButton : Button {

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    )

    /**
     * Read once at construction; onLayout prefers the right icon (index 2) and falls back to the
     * left one (index 0).
     */
    private var drawables: Array<out Drawable?>? = compoundDrawables
    private var contentWidth: Float? = null
    private var textWidth: Float? = null
    override fun onDraw(canvas: Canvas?) {
        // Example: with width 300 and content 120, onLayout sets a right padding of 180 and this
        // shifts by 90. With no icon, contentWidth stays null and the shift is 0.
        canvas!!.translate((width - (contentWidth ?: width.toFloat())) / 2, 0f)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val paint = this.paint
        textWidth = paint.measureText(text.toString())
        // 获取当前CompoundDrawables（可能一次性设置上下左右)
        val drawable = drawables?.get(2)
            ?: drawables?.get(0); // 优先取右侧图标，没有则取左侧图标

        drawable?.let {
            // contentWidth就是Button实际内容的宽度，即：icon的宽度 + iconPadding + 文本内容的宽度
            contentWidth =
                (textWidth!! + it.intrinsicWidth + compoundDrawablePadding)
            setPadding(0, 0, width - contentWidth!!.toInt(), 0)
        }
    }

    /**
     * Identical text returns early; otherwise requestLayout makes onLayout measure the widths
     * again.
     */
    fun setText(text: String) {
        if (text == getText().toString()) {
            return
        }
        super.setText(text)
        requestLayout()
    }

}
