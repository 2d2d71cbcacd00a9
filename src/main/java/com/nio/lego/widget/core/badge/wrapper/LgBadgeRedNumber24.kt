/*
 * Configures an LgBadge in the size-24 red number style: centered horizontally along the top of
 * its target, shifted by a fixed offset in dp, with text sized from a shared dimension resource.
 * The supplied badge, or a new QBadgeView when none is given, is set up once in an apply block and
 * held as the wrapper's only state. Every LgBadge member delegates to it directly. Getters report
 * its live values, and setters return the wrapped badge's own result and change it in place. The
 * context and view are nullable and are passed on without checks.
 */
package com.nio.lego.widget.core.badge.wrapper

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.badge.LgBadge
import com.nio.lego.widget.core.badge.impl.QBadgeView

/**
 * @see com.nio.lego.widget.core.badge.LgBadge 24中小号红点数字
 *
 * BadgeView 支持数字或者文字
 */
class LgBadgeRedNumber24(
    context: Context?,
    view: View?,
    badgeView: LgBadge = QBadgeView(context),
) : LgBadge {

    /**
     * Because apply works on and returns the passed object, badge and badgeView refer to the same
     * instance. These calls overwrite any earlier settings on a badge the caller supplied.
     */
    private val badge = badgeView.apply {
        setTargetView(view)
        // The size comes from the application's resources, not from context; getDimension returns
        // pixels, which is why isSpValue is false.
        setBadgeTextSize(
            AppContext.getApp().resources
                .getDimension(R.dimen.lg_widget_core_badge_text_font_size), false
        )
        setBadgeGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        // Auto-size is turned off here and not turned back on; callers can re-enable it through
        // setBadgeAutoSize below.
        setBadgeAutoSize(false)
        // 设置红色标签文本填充
        setBadgePadding(3f, 0.5f, true)
        // 基本对齐上下左右中心偏移
        setBadgeOffset(12f, 18f, true)
        // The count starts at 0; callers change it through setBadgeNumber or setBadgeText below.
        setBadgeNumber(0)
    }

    override val targetView: View?
        get() = badge.targetView

    override fun getBadgeWidth(dragged: Boolean): Float = badge.getBadgeWidth(dragged)

    override fun setTargetView(targetView: View?): LgBadge = badge.setTargetView(targetView)

    override fun getBadgeHeight(dragged: Boolean): Float = badge.getBadgeHeight(dragged)

    /**
     * Both get and set go straight to the wrapped badge, so the wrapper keeps no visibility state
     * of its own.
     */
    override var visibility: Int
        get() = badge.visibility
        set(visibility) {
            badge.visibility = visibility
        }

    override val badgeText: String?
        get() = badge.badgeText

    override fun setBadgeText(badgeText: String?): LgBadge = badge.setBadgeText(badgeText)

    override fun getBadgeTextWidth(dragged: Boolean): Float = badge.getBadgeTextWidth(dragged)

    override fun setBadgeGravity(gravity: Int): LgBadge = badge.setBadgeGravity(gravity)

    override fun setBadgeNumber(number: Int): LgBadge = badge.setBadgeNumber(number)

    override val badgeNumber: Int
        get() = badge.badgeNumber

    override fun setBadgeBackground(badgeDrawable: Drawable?): LgBadge = badge.setBadgeBackground(badgeDrawable)

    override fun setBadgeBackgroundColor(badgeColor: Int): LgBadge = badge.setBadgeBackgroundColor(badgeColor)

    override val badgeBackground: Drawable?
        get() = badge.badgeBackground

    override val badgeBackgroundColor: Int
        get() = badge.badgeBackgroundColor

    override fun setBadgeIcon(badgeIcon: Drawable?, isDragable: Boolean): LgBadge = badge.setBadgeIcon(badgeIcon, isDragable)

    override fun setBadgeRadius(radius: Float, isDpValue: Boolean): LgBadge = badge.setBadgeRadius(radius, isDpValue)

    override fun setBadgeCornerRadius(radius: Float, isDpValue: Boolean): LgBadge = badge.setBadgeCornerRadius(radius, isDpValue)

    override fun getBadgeRadius(dragState: Boolean): Float = badge.getBadgeRadius(dragState)

    override fun setBadgeTextSize(textSize: Float, isSpValue: Boolean): LgBadge = badge.setBadgeTextSize(textSize, isSpValue)

    override fun setBadgeTextColor(textColor: Int): LgBadge = badge.setBadgeTextColor(textColor)

    override val badgeTextColor: Int
        get() = badge.badgeTextColor

    override fun isBadgeEnabled(): Boolean = badge.isBadgeEnabled()

    override fun setBadgePadding(paddingX: Float, paddingY: Float, isDpValue: Boolean): LgBadge = badge.setBadgePadding(paddingX, paddingY, isDpValue)

    override val badgeGravity: Int
        get() = badge.badgeGravity

    /**
     * Replaces the 12 dp by 18 dp offset from setup; the wrapper does not restore it afterwards.
     */
    override fun setBadgeOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge = badge.setBadgeOffset(offsetX, offsetY, isDpValue)

    override fun setBadgeStroke(badgeStrokeColor: Int, badgeStrokeWidth: Float, isDpValue: Boolean): LgBadge = badge.setBadgeStroke(badgeStrokeColor, badgeStrokeWidth, isDpValue)

    override fun setBadgeFixedSize(fixed: Boolean): LgBadge = badge.setBadgeFixedSize(fixed)

    override fun setDraggable(draggable: Boolean) = badge.setDraggable(draggable)

    override val isDraggable: Boolean
        get() = badge.isDraggable

    override fun setOnDragStateChangedListener(listener: LgBadge.OnDragStateChangedListener?): LgBadge = badge.setOnDragStateChangedListener(listener)

    override fun setBadgeVisibleAlways(isAlwaysShow: Boolean): LgBadge = badge.setBadgeVisibleAlways(isAlwaysShow)

    override fun isTargetAttached(): Boolean = badge.isTargetAttached()

    override val dragCenter: PointF?
        get() = badge.dragCenter

    override fun getBadgeSize(dragState: Boolean): Float = badge.getBadgeSize(dragState)

    override fun setBadgeAutoSize(autoSize: Boolean): LgBadge = badge.setBadgeAutoSize(autoSize)

    /**
     * Like every getter here, this is read from the wrapped badge each time rather than cached.
     */
    override val rectWidthIsOnlyUseBadgeTextRectWidth: Boolean
        get() = badge.rectWidthIsOnlyUseBadgeTextRectWidth
}
