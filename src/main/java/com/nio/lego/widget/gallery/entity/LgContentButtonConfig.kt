/*
 * LgContentButtonConfig is a parcelable, mutable style holder for a content button, with text,
 * icon and padding settings. Each with* method sets one field on the same instance and returns it,
 * so calls can be chained after construction.
 */
package com.nio.lego.widget.gallery.entity

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.gallery.R
import kotlinx.parcelize.Parcelize

@Parcelize
class LgContentButtonConfig(
    var content: String = "查看原文",
    @DrawableRes
    var iconRes: Int = R.drawable.lg_widget_core_icon_arrows_right_2xs,
    var paddingHorizontal: Float = AppContext.getApp()
        .getResources().getDimension(R.dimen.lg_widget_core_space_4),
    var paddingVertical: Float = AppContext.getApp()
        .getResources().getDimension(R.dimen.lg_widget_core_space_3),
) : Parcelable {

    /**
     * Changes this instance in place rather than a copy, so any holder of the same object sees the
     * new value.
     */
    fun withContent(content: String): LgContentButtonConfig {
        this.content = content
        return this
    }

    fun withIconRes(@DrawableRes iconRes: Int): LgContentButtonConfig {
        this.iconRes = iconRes
        return this
    }

    fun withPaddingHorizontal(paddingHorizontal: Float): LgContentButtonConfig {
        this.paddingHorizontal = paddingHorizontal
        return this
    }

    fun withPaddingVertical(paddingVertical: Float): LgContentButtonConfig {
        this.paddingVertical = paddingVertical
        return this
    }
}
