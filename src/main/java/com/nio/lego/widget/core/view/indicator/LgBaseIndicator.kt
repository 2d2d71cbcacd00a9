/*
 * Provides the shared base for page-control indicators: a LinearLayout that loads item size, gap
 * and height from resources and keeps the page count and window slot for subclasses. It also maps
 * a darkMode integer to both a background drawable and a design token. darkMode is read from the
 * lg_darkMode attribute at construction and can be changed later through setToken. The widget
 * reports itself to LgTokenManager on each attach to a window.
 */
package com.nio.lego.widget.core.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.PageControl

open class LgBaseIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
    IDesignWidget {
    internal var indicatorCount = 0
    internal var curPos = 0
    internal val normalSize = resources.getDimensionPixelSize(R.dimen.lg_widget_core_omit_indicator_size)
    internal val space = resources.getDimensionPixelSize(R.dimen.lg_widget_core_page_control_gap)
    internal val indicatorHeight = resources.getDimension(R.dimen.lg_widget_core_page_control_height)

    /**
     * Read as a raw float rather than as a dimension; subclasses treat exactly 1 as the oval
     * shape.
     */
    internal val ovalShape by lazy {
        val typedValue = TypedValue()
        context.resources.getValue(R.dimen.lg_widget_core_page_control_circle, typedValue, true)
        typedValue.float
    }

    /**
     * Read when indicator items are created, so changing darkMode later leaves the drawables on
     * existing items unchanged; invalidate only redraws.
     */
    internal var res = R.drawable.lg_widget_core_indicator_dark_bg
    /**
     * 1 selects the light design token; 2 selects the dark background, any other value the light background.
     */
    var darkMode = 0
        set(value) {
            field = value
            res = if (value == 2) {
                R.drawable.lg_widget_core_indicator_dark_bg
            } else {
                R.drawable.lg_widget_core_indicator_light_bg
            }
            invalidate()
        }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.LgViewPagerIndicator)
            darkMode = array.getInt(R.styleable.LgViewPagerIndicator_lg_darkMode, darkMode)
            array.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    override fun getDesignToken(): String {
        return if (darkMode == 1) {
            PageControl.BASIC_LIGHT.token
        } else {
            PageControl.BASIC_ON_BG.token
        }
    }

    override fun getComponentName(): String {
        return "PageControl"
    }

    fun setToken(token: PageControl) {
        // Any token other than BASIC_LIGHT sets darkMode 0, which selects the light background
        // drawable.
        darkMode = if(token == PageControl.BASIC_LIGHT) 1 else 0
    }
}
