/*
 * Draws a right-aligned action text inside a host TextView and turns taps on it into a click
 * callback. The init block takes color, size and weight from a text appearance style. onDraw
 * anchors the text at the view's right edge, minus the left spacing and shifted by scroll, and
 * records its bounds. handleTouchEvent tests touches against those recorded bounds, so no touch
 * hits until the text has been drawn at least once while non-empty. measureWidth reports how much
 * room the host should reserve for the text.
 */
package com.nio.lego.widget.core.edittext2.draw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.text.TextPaint
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.edittext2.draw.base.IDrawText
import com.nio.lego.widget.core.ext.setBlueSkyFont

internal class ActionTextImpl(val view: TextView) : IDrawText {

    private val context: Context = view.context
    private var text: String? = null
    /**
     * These resource colors are the fallbacks for when the style supplies no textColor, or no
     * matching state in its list.
     */
    private var enabledColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_primary)
    private var disabledColor: Int = ContextCompat.getColor(context, R.color.lg_widget_core_color_text_disabled)


    private val paint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.RIGHT
    }

    private var position = PointF()
    private val textBounds = Rect()
    private val leftSpacing =
        context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_input_core_spacing_left)

    var clickAction: (() -> Unit)? = null

    var isEnabled = true

    private var pressed = false

    init {
        // 从样式中读取颜色、字号与字重
        val typedArray = context.obtainStyledAttributes(R.style.LgInputActionTv, R.styleable.TextAppearance)
        val colorStateList = typedArray.getColorStateList(R.styleable.TextAppearance_android_textColor)
        if (colorStateList != null) {
            // Reads the enabled and not-enabled entries of the style's color state list, keeping
            // the resource fallback when an entry does not match.
            enabledColor = colorStateList.getColorForState(intArrayOf(android.R.attr.state_enabled), enabledColor)
            disabledColor = colorStateList.getColorForState(intArrayOf(-android.R.attr.state_enabled), disabledColor)
        }
        val textSize = typedArray.getDimension(R.styleable.TextAppearance_android_textSize, -1f)
        // The -1 default means only a positive size from the style replaces the paint's default
        // size.
        if (textSize > 0) {
            paint.textSize = textSize
        }
        val textStyle = typedArray.getInt(R.styleable.TextAppearance_android_textStyle, 0)
        paint.setBlueSkyFont(view.context, textStyle)
        typedArray.recycle()
    }

    private fun isTouchInText(event: MotionEvent): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }

        // The hit region is horizontal only and spans the last drawn text width, ending at the
        // left spacing from the right edge; for example, width 400, spacing 16 and text 60 wide
        // give 324 < x < 384.
        return event.x > view.width - leftSpacing - textBounds.width() && event.x < view.width - leftSpacing
    }

    override fun setText(text: String) {
        this.text = text
    }

    override fun getText(): CharSequence {
        return text ?: ""
    }

    override fun setPosition(position: PointF) {
        // This keeps the caller's PointF object, and onDraw later overwrites its x and y.
        this.position = position
    }

    override fun getPaint(): Paint {
        return paint
    }

    fun setEnabledColor(@ColorInt color: Int) {
        enabledColor = color
    }

    fun setTextSize(size: Float) {
        paint.textSize = size
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas ?: return

        if (text.isNullOrEmpty()) {
            return
        }

        /**
         * 文本右对齐绘制，x 直接设置在 View 右侧并加上滚动偏移，以跟随 [TextView] 的滚动
         */
        position.x = view.width.toFloat() + view.scrollX.toFloat() - leftSpacing
        // Adding scrollY to the host baseline keeps the action text on the same line as the
        // TextView's own text while it scrolls.
        position.y = view.baseline + view.scrollY.toFloat()

        paint.color = if (isEnabled) {
            enabledColor
        } else {
            disabledColor
        }
        // These bounds are what isTouchInText later uses for the tap width.
        paint.getTextBounds(text, 0, text!!.length, textBounds)
        canvas.drawText(text!!, position.x, position.y, paint)

    }

    /**
     * DOWN inside the text arms pressed, MOVE outside disarms it, and UP inside while armed fires
     * clickAction; only those DOWN and UP hits return true, and MOVE never consumes.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        var consumed = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchInText(event)) {
                    pressed = true
                    consumed = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isTouchInText(event) && pressed) {
                    clickAction?.invoke()
                    pressed = false
                    consumed = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed && !isTouchInText(event)) {
                    pressed = false
                }
            }

            else -> {
            }
        }
        return consumed
    }

    fun measureWidth(): Int {
        return if (text.isNullOrEmpty()) {
            leftSpacing
        } else {
            // Reserves the text width plus the space_3 gap plus the left spacing; empty or null
            // text reserves only the left spacing.
            paint.measureText(text).toInt() + context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_3) + leftSpacing
        }
    }
}
