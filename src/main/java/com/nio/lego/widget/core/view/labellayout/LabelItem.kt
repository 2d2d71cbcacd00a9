/*
 * Holds one label's text, icon and selected state, plus a lighting flag and light icon set through
 * setters that return the same item for chaining.
 */
package com.nio.lego.widget.core.view.labellayout

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class LabelItem(
    var str: String = "", @DrawableRes var icon: Int = -1,
    var isSelected: Boolean = false
) {
    fun setIsLighting(isLighting: Boolean): LabelItem {
        this.isLighting = isLighting
        return this
    }

    fun setLightIcon(lightIcon: Int): LabelItem {
        this.lightIcon = lightIcon
        return this
    }

    /**
     * Body properties are left out of the data class's equals, hashCode, copy and toString, so two
     * items differing only in lighting compare equal.
     */
    var isLighting: Boolean = false
    @DrawableRes
    var lightIcon: Int = -1
}
