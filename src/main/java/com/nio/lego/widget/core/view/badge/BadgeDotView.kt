/*
 * Draws a fixed-size badge dot. The background drawable is set once at construction. Every measure
 * pass forces the layout width and height to a dimension resource before measuring.
 */
package com.nio.lego.widget.core.view.badge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.nio.lego.widget.core.R

/**
 * @des 小红点
 */
internal class BadgeDotView constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {

    @DrawableRes
    private var backgroundRes = R.drawable.lg_widget_core_badge_dot_bg_8

    private var dotSize = 0

    init {
        setBackgroundResource(backgroundRes)
        dotSize = resources.getDimensionPixelSize(R.dimen.lg_widget_core_badge_red_dot_height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Needs layoutParams to be set already, which holds once a parent has added the view.
        layoutParams.width = dotSize
        layoutParams.height = dotSize
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_DOT_SIZE = 8f
    }
}
