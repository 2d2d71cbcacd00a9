/*
 * Shows a count as centered text on a rounded badge background, styled entirely in init from color
 * and dimension resources. setDotNumber updates the text and setNumberDotBgColor recolors the
 * background. Both methods implement IBadgeNumberDotView.
 */
package com.nio.lego.widget.core.view.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.badge.interfaces.IBadgeNumberDotView

/**
 * @des 角标数字小红点
 */
internal class BadgeNumberDotView constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), IBadgeNumberDotView {

    private var number = 0

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        setBackgroundResource(R.drawable.lg_widget_core_badge_bg_14)
        setTextColor(ContextCompat.getColor(context, R.color.lg_widget_core_color_badge_text))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.lg_widget_core_badge_text_font_size))
        setPadding(
            UiUtils.dp2px(context, HORIZONTAL_PADDING),
            0,
            UiUtils.dp2px(context, HORIZONTAL_PADDING),
            0
        )
        val height = resources.getDimensionPixelSize(R.dimen.lg_widget_core_badge_number_badge_height)
        setHeight(height)
        // Using the height as the minimum width keeps a one-digit badge at least square. Longer
        // text widens it, with 3.5dp padding on each side.
        minWidth = height
        // Starts at 0, so a new badge shows "0" until setDotNumber is called.
        text = "$number"
    }

    override fun setDotNumber(dotNumber: Int) {
        number = dotNumber
        // The text is capped: 99 shows "99", while 100 shows "99+". Negative numbers pass through
        // unchanged.
        text = if (number <= MAX_NUMBER) "$number" else "99+"
    }

    /**
     * mutate gives this view its own drawable state, so the new color does not reach other views
     * sharing the background resource. The cast requires that background to be a GradientDrawable.
     */
    override fun setNumberDotBgColor(@ColorInt color: Int) {
        (background.mutate() as GradientDrawable).setColor(color)
    }

    companion object {
        const val DEFAULT_HEIGHT = 14f
        const val HORIZONTAL_PADDING = 3.5f
        const val MAX_NUMBER = 99
    }

}
