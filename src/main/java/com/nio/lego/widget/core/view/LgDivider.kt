/*
 * Draws a horizontal rule: a view filled with the default divider colour that keeps the width its
 * parent measures but is always 1dp tall, and reports itself to LgTokenManager when attached.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Divider
import com.nio.lego.widget.core.utils.UiUtils

class LgDivider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDesignWidget {

    override fun getComponentName(): String = "Divider"
    override fun getDesignToken(): String = Divider.BASIC.token

    init {
        setBackgroundColor(context.getColor(R.color.lg_widget_core_color_divider_default))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        // The height spec and any layout_height are ignored here, so a divider set taller in
        // layout still measures 1dp.
        setMeasuredDimension(measuredWidth, UiUtils.dp2px(context, 1f))
    }
}
