/*
 * Maps a badge type string to a badge wrapper instance. There are four entry points. Two build a
 * badge for a target view from a Context, and two wrap an existing QBadgeView, passing null for
 * both context and target. Every when block throws IllegalArgumentException for a type it does not
 * list.
 */
package com.nio.lego.widget.core.badge

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.nio.lego.widget.core.badge.impl.QBadgeView
import com.nio.lego.widget.core.badge.wrapper.LgBadgeCustomBgColorNumberCenter
import com.nio.lego.widget.core.badge.wrapper.LgBadgeIdentity50
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedNumber24
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedNumber50
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedNumberCenter
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedPoint24
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedPoint50
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedPointCenter
import com.nio.lego.widget.core.badge.wrapper.LgBadgeRedText

/**
 * 工厂类，用于创建徽章实例。
 */
object LgBadgeFactory {

    /**
     * 创建一个徽章实例。
     *
     * @param type 徽章类型。
     * @param context 上下文对象。
     * @param targetView 目标视图。
     * @param image 图像资源（仅对某些类型有效）。
     * @return 创建的徽章实例。
     */
    fun createBadge(type: String, context: Context, targetView: View, @DrawableRes image: Int? = null): LgBadge {
        // IDENTITY50 requires image, and a null image throws through the not-null assertion. The
        // other types ignore image.
        return when (type) {
            "RED_POINT24" -> LgBadgeRedPoint24(context, targetView)
            "RED_POINT50" -> LgBadgeRedPoint50(context, targetView)
            "RED_NUMBER_CENTER" -> LgBadgeRedNumberCenter(context, targetView)
            "IDENTITY50" -> LgBadgeIdentity50(context, targetView, image!!)
            "RED_TEXT" -> LgBadgeRedText(context, targetView)
            "RED_NUMBER24" -> LgBadgeRedNumber24(context, targetView)
            "RED_NUMBER50" -> LgBadgeRedNumber50(context, targetView)
            "RED_POINT_CENTER" -> LgBadgeRedPointCenter(context, targetView)
            else -> throw IllegalArgumentException("Unsupported badge type")
        }
    }
    /**
     * 创建一个徽章实例
     *
     * @param type 徽章类型。
     * @param context 上下文对象。
     * @param targetView 目标视图。
     * @param image 图像资源（仅对某些类型有效）。
     * @param bgColor 背景色
     * @return 创建的徽章实例。
     */
    fun createColorBadge(type: String, context: Context, targetView: View, @DrawableRes image: Int? = null, @ColorRes bgColor: Int): LgBadge {
        // bgColor is a color resource id, which context.getColor resolves to a color value here.
        // Only CUSTOM_COLOR_NUMBER_CENTER is accepted.
        return when (type) {
            "CUSTOM_COLOR_NUMBER_CENTER" -> LgBadgeCustomBgColorNumberCenter(context, targetView,backgroundColor = context.getColor(bgColor))
            else -> throw IllegalArgumentException("Unsupported badge type")
        }
    }

    /**
     * 创建一个已存在的徽章实例。
     *
     * @param type 徽章类型。
     * @param badgeView BadgeView 实例。
     * @return 创建的徽章实例。
     */
    fun createBadgeForView(type: String, badgeView: QBadgeView): LgBadge {
        // Only five types are mapped here. RED_TEXT, IDENTITY50 and RED_NUMBER24 fall through to
        // the exception.
        return when (type) {
            "RED_POINT24" -> LgBadgeRedPoint24(null, null, badgeView)
            "RED_POINT50" -> LgBadgeRedPoint50(null, null, badgeView)
            "RED_NUMBER_CENTER" -> LgBadgeRedNumberCenter(null, null, badgeView)
            "RED_NUMBER50" -> LgBadgeRedNumber50(null, null, badgeView)
            "RED_POINT_CENTER" -> LgBadgeRedPointCenter(null, null, badgeView)
            else -> throw IllegalArgumentException("Unsupported badge type")
        }
    }

    /**
     * 创建一个已存在的徽章实例
     *
     * @param type 徽章类型。
     * @param badgeView BadgeView 实例。
     * @param bgColor 背景色
     * @return 创建的徽章实例。
     */
    fun createColorBadgeForView(type: String, badgeView: QBadgeView, bgColor: Int): LgBadge {
        // Unlike createColorBadge, bgColor here is passed on directly as a color value, not
        // resolved from a resource.
        return when (type) {
            "CUSTOM_COLOR_NUMBER_CENTER" -> LgBadgeCustomBgColorNumberCenter(null, null, badgeView, backgroundColor = bgColor)
            else -> throw IllegalArgumentException("Unsupported badge type")
        }
    }
}
