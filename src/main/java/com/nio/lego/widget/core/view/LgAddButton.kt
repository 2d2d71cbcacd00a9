/*
 * A LinearLayout that inflates a layout holding a Button and acts as one clickable add button.
 * Text and enabled state are mirrored onto that Button, and btnStyle picks one of two backgrounds
 * and the default height. Every touch is intercepted, so the container handles clicks itself.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import com.nio.lego.widget.core.R

class LgAddButton(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val STYLE_PRIMARY = 0
        const val STYLE_SECONDARY = 1
    }

    // 内部持有的 Button 实例
    val innerBtn: Button

    var text: String? = null
        set(value) {
            field = value
            innerBtn.text = value
        }

    /**
     * Property initializers skip the setter, so the first background comes from the explicit call
     * in init; any value other than STYLE_PRIMARY selects the secondary look.
     */
    var btnStyle: Int = STYLE_PRIMARY
        set(value) {
            field = value
            updateBackground()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lg_widget_core_add_button, this)
        // Must run before the attribute block, because the text setter writes to innerBtn.
        innerBtn = findViewById(R.id.btn_add)

        //自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgAddButton)
            text = typedArray.getString(R.styleable.LgAddButton_lg_add_btn_text)
            btnStyle = typedArray.getInt(R.styleable.LgAddButton_lg_add_btn_style, btnStyle)
            val isEnable = typedArray.getBoolean(R.styleable.LgAddButton_lg_add_btn_enabled, true)
            // Goes through the setEnabled override below, so the inner Button follows the same
            // state.
            isEnabled = isEnable
            typedArray.recycle()
        }
        updateBackground()
        gravity = Gravity.CENTER
        isClickable = true
        isLongClickable = true
    }

    private fun updateBackground() {
        if (btnStyle == STYLE_PRIMARY) {
            setBackgroundResource(R.drawable.lg_widget_core_btn_primary_add)
        } else {
            setBackgroundResource(R.drawable.lg_widget_core_btn_secondary_add)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Only an exact, positive height is kept: wrap_content (AT_MOST) or an exact 0 is replaced
        // by the style's dimension, measured as EXACTLY.
        if (heightMode != MeasureSpec.EXACTLY || heightSize <= 0) {
            // 使用自定义高度
            val height = if (btnStyle == STYLE_PRIMARY) {
                context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_add_height_primary)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_add_height_secondary)
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            // 已有明确的高度，使用默认测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        innerBtn.isEnabled = enabled
    }

    /**
     * Returning true for every event keeps all touches, including the down event, away from
     * innerBtn and routes them to this layout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

}
