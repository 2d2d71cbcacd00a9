/*
 * A frame that hosts an inflated AppCompatButton showing an optional leading icon and optional
 * text. The icon and text setters push their values into the inner button. The text setter also
 * sets the icon-to-text gap: zero when the text is null or empty, so an icon-only button gets no
 * gap. Init sets a minimum width and background, then reads the icon, text, colour, size and
 * enabled state from XML. setEnabled forwards the state so the frame and the inner button stay in
 * step.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutIconButtonBinding

class LgIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LgWidgetCoreLayoutIconButtonBinding

    private val button: AppCompatButton

    /**
     * Gives callers the inner button, for example to attach listeners or styling.
     */
    val btnIcon: AppCompatButton
        get() = button

    var icon: Drawable? = null
        set(value) {
            field = value
            // The drawable goes in the left slot at its intrinsic size; null removes it.
            button.setCompoundDrawablesWithIntrinsicBounds(value, null, null, null)
        }

    var text: String? = null
        set(value) {
            field = value
            button.text = value
            if (field.isNullOrEmpty()) {
                button.compoundDrawablePadding = 0
            } else {
                button.compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.lg_widget_core_icon_button_gap_icon_text)
            }
        }

    init {
        binding = LgWidgetCoreLayoutIconButtonBinding.inflate(LayoutInflater.from(context), this)
        button = binding.btnIcon
        isClickable = true
        // The minimum width comes from the lg_widget_core_icon_button_spacing_height dimension.
        minimumWidth =
            resources.getDimensionPixelSize(R.dimen.lg_widget_core_icon_button_spacing_height)
        setBackgroundResource(R.drawable.lg_widget_core_btn_icon_bg)

        // Attributes are read only when attrs is non-null; a button built in code keeps no icon,
        // no text, and stays enabled.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgIconButton)
            icon = typedArray.getDrawable(R.styleable.LgIconButton_android_icon)
            text = typedArray.getString(R.styleable.LgIconButton_android_text)
            val textTintList = typedArray.getColorStateList(R.styleable.LgIconButton_android_textColor)
            textTintList?.let {
                button.setTextColor(it)
            }

            // 0 marks the attribute as unset. getDimension already returns pixels, so a 14sp value
            // is applied as pixels to avoid scaling it twice.
            val textSize = typedArray.getDimension(R.styleable.LgIconButton_android_textSize, 0f)
            if(textSize > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            // Goes through the overridden setEnabled, so the inner button also gets the value; the
            // default is true.
            isEnabled = typedArray.getBoolean(R.styleable.LgIconButton_android_enabled, true)

            typedArray.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.setEnabled(enabled)
    }

    fun setIcon(@DrawableRes resId: Int) {
        icon = ContextCompat.getDrawable(context, resId)
    }
}
