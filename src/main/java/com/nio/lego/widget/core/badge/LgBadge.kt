package com.nio.lego.widget.core.badge

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View

/**
 * 徽章：附着在目标视图上的红点、数字、文字或图标。
 *
 * 尺寸参数的布尔值表示传入值是否为 dp（文字大小为 sp），为 false 时按像素处理。
 * 各样式包装类只转发自己用到的成员，其余成员的默认实现不做处理。
 */
interface LgBadge {

    val targetView: View?

    var visibility: Int

    val badgeText: String?

    val badgeNumber: Int

    val badgeBackground: Drawable?

    val badgeBackgroundColor: Int

    val badgeTextColor: Int

    val badgeGravity: Int

    val isDraggable: Boolean

    val dragCenter: PointF?

    val rectWidthIsOnlyUseBadgeTextRectWidth: Boolean

    fun setTargetView(targetView: View?): LgBadge

    fun bindTargetView(target: View): LgBadge = setTargetView(target)

    fun isTargetAttached(): Boolean = targetView != null

    fun setBadgeNumber(number: Int): LgBadge

    fun setBadgeText(badgeText: String?): LgBadge

    fun setBadgeTextColor(textColor: Int): LgBadge

    fun setBadgeTextSize(textSize: Float, isSpValue: Boolean): LgBadge = this

    fun getBadgeTextSize(isSpValue: Boolean): Float = 0f

    fun getBadgeTextWidth(dragged: Boolean): Float = 0f

    fun getBadgeTextHeight(dragged: Boolean): Float = 0f

    fun getBadgeMaxTextWidth(isDpValue: Boolean): Float = 0f

    fun setBadgeBackgroundColor(badgeColor: Int): LgBadge

    fun setBadgeBackground(badgeDrawable: Drawable?): LgBadge = this

    fun setBadgeBackgroundDrawable(drawable: Drawable?, isDpValue: Boolean): LgBadge = setBadgeBackground(drawable)

    fun setBadgeDrawable(drawable: Drawable, clip: Boolean): LgBadge = setBadgeBackground(drawable)

    fun setBadgeIcon(badgeIcon: Drawable?, isDragable: Boolean): LgBadge = setBadgeBackground(badgeIcon)

    fun setBadgeGravity(gravity: Int): LgBadge

    fun setBadgeRadius(radius: Float, isDpValue: Boolean): LgBadge

    fun getBadgeRadius(dragState: Boolean): Float = 0f

    fun setBadgeCornerRadius(radius: Float, isDpValue: Boolean): LgBadge = this

    fun setBadgePadding(padding: Float, isDpValue: Boolean): LgBadge = setBadgePadding(padding, padding, isDpValue)

    fun setBadgePadding(paddingX: Float, paddingY: Float, isDpValue: Boolean): LgBadge = this

    fun getBadgePadding(isDpValue: Boolean): Float = 0f

    fun setBadgeOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge = this

    fun setGravityOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge = setBadgeOffset(offsetX, offsetY, isDpValue)

    fun getGravityOffsetX(isDpValue: Boolean): Float = 0f

    fun getGravityOffsetY(isDpValue: Boolean): Float = 0f

    fun setBadgeMargin(leftMargin: Float, topMargin: Float, isDpValue: Boolean): LgBadge = this

    fun setBadgeMargin(orientation: Int, margin: Float, isDpValue: Boolean): LgBadge = this

    fun setBadgeStroke(badgeStrokeColor: Int, badgeStrokeWidth: Float, isDpValue: Boolean): LgBadge = this

    fun setBadgeBorder(borderColor: Int, borderWidth: Float, isDpValue: Boolean): LgBadge =
        setBadgeStroke(borderColor, borderWidth, isDpValue)

    fun setBadgeBorderWidth(width: Float, isDpValue: Boolean): LgBadge = this

    fun getBadgeBorderWidth(isDpValue: Boolean): Float = 0f

    fun getBadgeWidth(dragged: Boolean): Float = 0f

    fun getBadgeHeight(dragged: Boolean): Float = 0f

    fun getBadgeSize(dragState: Boolean): Float = 0f

    fun setBadgeFixedSize(fixed: Boolean): LgBadge = this

    fun setBadgeAutoSize(autoSize: Boolean): LgBadge = this

    fun setExactMode(isExact: Boolean): LgBadge = this

    fun isExactMode(): Boolean = false

    fun setBadgeShadow(isShowShadow: Boolean): LgBadge = this

    fun setShowShadow(isShow: Boolean): LgBadge = setBadgeShadow(isShow)

    fun isShowShadow(): Boolean = false

    fun setBadgeHiddenOnZero(hiddenOnZero: Boolean): LgBadge = this

    fun setBadgeVisibleAlways(isAlwaysShow: Boolean): LgBadge = this

    fun isBadgeEnabled(): Boolean = false

    fun isBadgeVisible(): Boolean = false

    fun setRectWidthIsOnlyUseBadgeTextRectWidth(isOnlyUse: Boolean): LgBadge = this

    fun setDraggable(draggable: Boolean) {}

    fun setBadgeDraggable(dragable: Boolean) = setDraggable(dragable)

    fun setDragEnabled(enable: Boolean) = setDraggable(enable)

    fun setOnDragStateChangedListener(listener: OnDragStateChangedListener?): LgBadge = this

    /**
     * 拖拽状态回调
     */
    interface OnDragStateChangedListener {
        fun onDragStateChanged(dragState: Int, badge: LgBadge?, targetView: View?)

        companion object {
            const val STATE_START = 1
            const val STATE_DRAGGING = 2
            const val STATE_DRAGGING_OUT_OF_RANGE = 3
            const val STATE_CANCELED = 4
            const val STATE_SUCCEED = 5
        }
    }
}
