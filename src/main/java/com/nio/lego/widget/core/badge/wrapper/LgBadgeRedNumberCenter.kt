/*
 * Styles a badge attached to a target view: vertically centred at the end side, without shadow,
 * with white text at a resource-defined size in exact mode, and shifted by caller-given offsets
 * and margins. The init block applies that style once. After that, every member forwards straight
 * to the inner badge, which holds all the state, so any setter called later replaces the matching
 * default.
 */
package com.nio.lego.widget.core.badge.wrapper

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.badge.LgBadge
import com.nio.lego.widget.core.badge.impl.QBadgeView

/**
 * 红色数字徽章（垂直居中、靠右显示）
 */
class LgBadgeRedNumberCenter(
    context: Context?,
    targetView: View?,
    badgeView: LgBadge = QBadgeView(context),
    marginX: Float = 0f,
    marginY: Float = 0f,
    offsetX: Float = 3f,
    offsetY: Float = 0.5f,
) : LgBadge {

    /**
     * This is the only object that keeps badge state. The context argument feeds only the default
     * QBadgeView, so it goes unused when the caller passes badgeView.
     */
    private val badge = badgeView

    init {
        badge.setTargetView(targetView)

        // END follows layout direction, so the badge sits on the right in left-to-right layouts
        // and on the left in right-to-left ones. CENTER_VERTICAL is combined with it by bit OR.
        badge.setBadgeGravity(Gravity.CENTER_VERTICAL or Gravity.END)
        // Resources.getDimension returns a pixel value, and it is passed with isExpand false,
        // whereas the literal offsets and margins below are passed with true.
        badge.setBadgeTextSize(
            AppContext.getApp().resources
                .getDimension(R.dimen.lg_widget_core_badge_text_font_size),
            false
        )
        badge.setBadgeShadow(false)

        // Offsets default to 3f across and 0.5f down, while margins default to 0f, so with no
        // arguments the offsets are the only nonzero placement values.
        badge.setGravityOffset(offsetX, offsetY, true)
        badge.setBadgeMargin(marginX, marginY, true)

        // Text is drawn white, so a number or text set later shows on the red background.
        badge.setBadgeTextColor(Color.WHITE)
        // Among the badges in this package, only this one turns exact mode on; the point badges
        // leave it at the inner badge's own setting.
        badge.setExactMode(true)
    }

    /**
     * From here down, each member reads or writes the inner badge with nothing added, so sizes and
     * values reflect that badge's current settings.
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
     * Visibility is not cached: both get and set go to the inner badge, so a change made on that
     * badge directly shows here too.
     */
    override var visibility: Int
        get() = badge.visibility
        set(value) {
            badge.visibility = value
        }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in the middle of a call
     * chain.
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
     * Like every setter here, it returns the inner badge's own result rather than this wrapper, so
     * a chained call goes on with that result.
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
        isExpand: Boolean
    ): LgBadge {
        return badge.setBadgeBorder(borderColor, borderWidth, isExpand)
    }

    /**
     * Calling this replaces the CENTER_VERTICAL or END gravity set in init, and the wrapper keeps
     * no copy to restore it.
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
        isExpand: Boolean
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
        isExpand: Boolean
    ): LgBadge {
        return badge.setBadgeMargin(leftMargin, topMargin, isExpand)
    }

    override fun setBadgeShadow(isShowShadow: Boolean): LgBadge {
        return badge.setBadgeShadow(isShowShadow)
    }

    override fun setBadgeHiddenOnZero(hiddenOnZero: Boolean): LgBadge {
        return badge.setBadgeHiddenOnZero(hiddenOnZero)
    }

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
