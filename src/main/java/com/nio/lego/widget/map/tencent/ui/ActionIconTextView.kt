/*
 * Builds a vertical, centred LinearLayout with 8dp padding that shows an icon and, when given, a
 * text label beneath it, plus an optional rounded solid background. The icon view is attached at
 * construction. The inflated text view is created eagerly but only attached by setIconAndText when
 * the text is non-empty, so the label always sits below the icon.
 */
package com.nio.lego.widget.map.tencent.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.map.tencent.R

class ActionIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val iconView = ImageView(context)
    /**
     * Inflating with a null root returns the view detached so it can be added later; the cast
     * requires the layout's root to be a TextView.
     */
    private val textView = inflate(context, R.layout.lg_widget_map_action_text_view, null) as TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = UiUtils.dpToPx(context, 8f)
        setPadding(padding, padding, padding, padding)
        iconView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(iconView)
    }

    fun setIconAndText(
        icon: Drawable,
        text: String? = null,
        textColor: Int = context.getColor(R.color.lg_widget_core_color_text_inverse)
    ) {
        iconView.setImageDrawable(icon)
        // The text view is only attached when there is text to show
        if (text.isNotNullOrEmpty()) {
            // The same child cannot be added twice, so each instance accepts at most one call with
            // non-empty text.
            addView(textView)
            textView.text = text
            textView.setTextColor(textColor)
        }
    }


    /**
     * Replaces any existing background with a GradientDrawable using the given corner radius in
     * pixels and a solid fill.
     */
    fun setRoundedBackground(radius: Float, color: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setColor(color)
        background = gradientDrawable
    }
}
