/*
 * Holds the indicator settings that LgTabStrip.applyTabStripConfig copies into the strip. Each
 * with method sets one field and returns the same instance so the calls can be chained. Sizes,
 * offsets, inset and radius are in dp and the strip converts them to pixels. indicatorWidth is
 * used as pixels, and indicatorColor is a color resource id that the strip resolves.
 */
package com.nio.lego.widget.core.tablayout

import androidx.annotation.ColorRes
import com.nio.lego.widget.core.R

class LgTabStripConfig @JvmOverloads constructor(
    var drawEnabled: Boolean = false
) {

    /**
     * -1 equals LgTabStrip.WIDTH_MATCH_PARENT; 0 hides the indicator.
     */
    var indicatorWidth = -1
    var drawOverChildren = false

    @ColorRes
    var indicatorColor = R.color.lg_widget_core_color_text_brand_default
    var cornerRadius = 0f
    /**
     * Matches LgTabStrip's constants: 0 is bottom, 1 is top and 2 is center.
     */
    var indicatorGravity = 0
    var indicatorOffsetX = 0f
    var indicatorOffsetY = 0f
    var horizontalInset = 0f
    var indicatorHeight = 2f

    fun withIndicatorWidth(indicatorWidth: Int): LgTabStripConfig {
        this.indicatorWidth = indicatorWidth
        return this
    }

    fun withDrawOverChildren(drawOverChildren: Boolean): LgTabStripConfig {
        this.drawOverChildren = drawOverChildren
        return this
    }

    fun withIndicatorColor(@ColorRes color: Int): LgTabStripConfig {
        this.indicatorColor = color
        return this
    }

    fun withCornerRadius(cornerRadius: Float): LgTabStripConfig {
        this.cornerRadius = cornerRadius
        return this
    }

    fun withIndicatorGravity(indicatorGravity: Int): LgTabStripConfig {
        this.indicatorGravity = indicatorGravity
        return this
    }

    fun withIndicatorOffsetX(indicatorOffsetX: Float): LgTabStripConfig {
        this.indicatorOffsetX = indicatorOffsetX
        return this
    }

    fun withIndicatorOffsetY(indicatorOffsetY: Float): LgTabStripConfig {
        this.indicatorOffsetY = indicatorOffsetY
        return this
    }

    fun withHorizontalInset(horizontalInset: Float): LgTabStripConfig {
        this.horizontalInset = horizontalInset
        return this
    }


    fun withIndicatorHeight(indicatorHeight: Float): LgTabStripConfig {
        this.indicatorHeight = indicatorHeight
        return this
    }


}
