/*
 * Holds the settings for a tab badge: its tab position, radius, gravity, background color and text
 * color. Each with method sets one field and returns the same instance, so the calls can be
 * chained.
 */
package com.nio.lego.widget.core.tablayout

import android.view.Gravity
import androidx.annotation.ColorInt
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R

class LgTabBadgeConfig @JvmOverloads constructor(
    /**
     * 角标 position
     */
    var tabPosition: Int = -1
) {

    var badgeRadius = 0f

    @ColorInt
    var backgroundColor: Int

    // top 默认
    var gravity = Gravity.TOP

    @ColorInt
    internal var textColor: Int

    fun withGravity(gravity: Int): LgTabBadgeConfig {
        this.gravity = gravity
        return this
    }

    fun withTextColor(@ColorInt textColor: Int): LgTabBadgeConfig {
        this.textColor = textColor
        return this
    }

    fun withBadgeRadius(badgeRadius: Float): LgTabBadgeConfig {
        this.badgeRadius = badgeRadius
        return this
    }

    fun withBackgroundColor(@ColorInt backgroundColor: Int): LgTabBadgeConfig {
        this.backgroundColor = backgroundColor
        return this
    }

    /**
     * This block runs after the field initializers above, so its 4 dp radius replaces the 0f. It
     * reads resources through AppContext.getApp(), so the application has to be available when a
     * config is built.
     */
    init {
        badgeRadius = UiUtils.dp2px(AppContext.getApp().applicationContext, 4f).toFloat()
        backgroundColor =
            AppContext.getApp().applicationContext.getColor(R.color.lg_widget_core_color_bg_error_default)
        textColor =
            AppContext.getApp().applicationContext.getColor(R.color.lg_widget_core_color_text_inverse)
    }
}
