/*
 * Styles a badge attached to a target view as a dot vertically centred at the end side, without
 * shadow, with a caller-chosen radius and margins. Unlike the dot wrappers that read a resource
 * height, this one takes the radius as a plain number, 4f by default. After init, every member
 * forwards to the inner badge, which holds all state, so later setter calls override these
 * defaults.
 */
package com.nio.lego.widget.core.badge.wrapper

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.nio.lego.widget.core.badge.LgBadge
import com.nio.lego.widget.core.badge.impl.QBadgeView

/**
 * 红色圆点徽章（垂直居中、靠右显示）
 */
class LgBadgeRedPointCenter(
    context: Context?,
    targetView: View?,
    badgeView: LgBadge = QBadgeView(context),
    marginX: Float = 0f,
    marginY: Float = 0f,
    radius: Float = 4f,
) : LgBadge {

    /**
     * The only holder of badge state. The context argument feeds just the default QBadgeView, so
     * it is unused when badgeView is given.
     */
    private val badge = badgeView

    init {
        badge.setTargetView(targetView)

        badge.setBadgeShadow(false)
        // radius is sent with isExpand true, the same flag as the margins, whereas
        // LgBadgeRedPoint24 and LgBadgeRedPoint50 send a pixel value from resources with false.
        badge.setBadgeRadius(radius, true)
        // marginX and marginY default to 0f. Unlike LgBadgeRedNumberCenter, no gravity offset is
        // applied, so the margins are the only placement arguments.
        badge.setBadgeMargin(marginX, marginY, true)

        // END follows layout direction, so the dot lands on the right in left-to-right layouts and
        // on the left in right-to-left ones.
        badge.setBadgeGravity(Gravity.CENTER_VERTICAL or Gravity.END)
        // The text is white, as in LgBadgeRedNumberCenter, so a number set later is visible.
        badge.setBadgeTextColor(Color.WHITE)
    }

    /**
     * From here down, each member forwards to the inner badge as is, so values read back reflect
     * its current settings, not a copy taken at init.
     */
    override fun getBadgeWidth(isExpand: Boolean): Float {
        return badge.getBadgeWidth(isExpand)
    }

    override fun isBadgeEnabled(): Boolean {
        return badge.isBadgeEnabled()
    }

    override fun setTargetView(targetView: View?): LgBadge {
        return badge.setTargetView(targetView)
    }

    override fun getBadgeHeight(isExpand: Boolean): Float {
        return badge.getBadgeHeight(isExpand)
    }

    override fun setBadgeText(text: String?): LgBadge {
        return badge.setBadgeText(text)
    }

    override fun getBadgeTextHeight(isExpand: Boolean): Float {
        return badge.getBadgeTextHeight(isExpand)
    }

    override fun setBadgeNumber(num: Int): LgBadge {
        return badge.setBadgeNumber(num)
    }

    override val badgeBackground: Drawable?
        get() = badge.badgeBackground

    override val badgeBackgroundColor: Int
        get() = badge.badgeBackgroundColor

    override val badgeGravity: Int
        get() = badge.badgeGravity

    override val badgeNumber: Int
        get() = badge.badgeNumber

    override val badgeText: String?
        get() = badge.badgeText

    override val badgeTextColor: Int
        get() = badge.badgeTextColor

    override val dragCenter: PointF?
        get() = badge.dragCenter

    override val rectWidthIsOnlyUseBadgeTextRectWidth: Boolean
        get() = badge.rectWidthIsOnlyUseBadgeTextRectWidth

    override val targetView: View?
        get() = badge.targetView

    /**
     * Both accessors reach the inner badge; the wrapper stores nothing of its own.
     */
    override var visibility: Int
        get() = badge.visibility
        set(value) {
            badge.visibility = value
        }

    /**
     * Returns Unit, unlike every other setter here, so it cannot be chained.
     */
    override fun setBadgeDraggable(dragable: Boolean) {
        badge.setBadgeDraggable(dragable)
    }

    override fun getBadgeTextSize(isExpand: Boolean): Float {
        return badge.getBadgeTextSize(isExpand)
    }

    override val isDraggable: Boolean
        get() = badge.isDraggable

    override fun isBadgeVisible(): Boolean {
        return badge.isBadgeVisible()
    }

    /**
     * Returns whatever the inner badge returns, never this wrapper, so chained calls continue on
     * that result.
     */
    override fun setBadgeBackgroundColor(badgeColor: Int): LgBadge {
        return badge.setBadgeBackgroundColor(badgeColor)
    }

    override fun setBadgePadding(padding: Float, isExpand: Boolean): LgBadge {
        return badge.setBadgePadding(padding, isExpand)
    }

    override fun setBadgeBorder(
        borderColor: Int,
        borderWidth: Float,
        isExpand: Boolean,
    ): LgBadge {
        return badge.setBadgeBorder(borderColor, borderWidth, isExpand)
    }

    /**
     * Replaces the CENTER_VERTICAL or END gravity from init, which the wrapper does not keep to
     * restore.
     */
    override fun setBadgeGravity(gravity: Int): LgBadge {
        return badge.setBadgeGravity(gravity)
    }

    override fun setOnDragStateChangedListener(listener: LgBadge.OnDragStateChangedListener?): LgBadge {
        return badge.setOnDragStateChangedListener(listener)
    }

    override fun setGravityOffset(
        offsetX: Float,
        offsetY: Float,
        isExpand: Boolean,
    ): LgBadge {
        return badge.setGravityOffset(offsetX, offsetY, isExpand)
    }

    override fun setBadgeBackground(background: Drawable?): LgBadge {
        return badge.setBadgeBackground(background)
    }

    override fun setExactMode(isExact: Boolean): LgBadge {
        return badge.setExactMode(isExact)
    }

    override fun setBadgeTextColor(badgeTextColor: Int): LgBadge {
        return badge.setBadgeTextColor(badgeTextColor)
    }

    override fun setBadgeMargin(
        leftMargin: Float,
        topMargin: Float,
        isExpand: Boolean,
    ): LgBadge {
        return badge.setBadgeMargin(leftMargin, topMargin, isExpand)
    }

    override fun setBadgeShadow(isShowShadow: Boolean): LgBadge {
        return badge.setBadgeShadow(isShowShadow)
    }

    override fun setBadgeHiddenOnZero(hiddenOnZero: Boolean): LgBadge {
        return badge.setBadgeHiddenOnZero(hiddenOnZero)
    }

    /**
     * A later call here replaces the constructor's radius.
     */
    override fun setBadgeRadius(radiusDp: Float, isExpand: Boolean): LgBadge {
        return badge.setBadgeRadius(radiusDp, isExpand)
    }

    override fun getBadgeRadius(isExpand: Boolean): Float {
        return badge.getBadgeRadius(isExpand)
    }

    override fun setBadgeTextSize(sizeSp: Float, isExpand: Boolean): LgBadge {
        return badge.setBadgeTextSize(sizeSp, isExpand)
    }

    override fun setBadgeBackgroundDrawable(drawable: Drawable?, isExpand: Boolean): LgBadge {
        return badge.setBadgeBackgroundDrawable(drawable, isExpand)
    }
}
