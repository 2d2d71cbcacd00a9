/*
 * Sets up its look once in init and keeps the background drawable as a field. Later color changes
 * then edit that same drawable in place.
 */
package com.nio.lego.widget.core.tablayout.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 标签上的数字角标，超过 99 显示 99+
 */
class LgTabNumberBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so it already exists when init sets it as the background.
     */
    private val bg = GradientDrawable().apply {
        cornerRadius = 8 * resources.displayMetrics.density
        setColor(0xFFE5483D.toInt())
    }

    init {
        gravity = Gravity.CENTER
        // The plain setTextSize call reads the value in sp.
        textSize = 10f
        setTextColor(0xFFFFFFFF.toInt())
        val h = (4 * resources.displayMetrics.density).toInt()
        setPadding(h, 0, h, 0)
        minWidth = (16 * resources.displayMetrics.density).toInt()
        background = bg
    }

    fun setBadgeTextColor(color: Int) {
        setTextColor(color)
    }

    fun setBadgeBackgroundColor(color: Int) {
        bg.setColor(color)
        invalidate()
    }

    fun setBadgeNumber(number: Int) {
        // Example: 120 shows 99+ and 99 shows 99. Zero and negative numbers are shown as they are.
        text = if (number > 99) "99+" else number.toString()
    }
}
