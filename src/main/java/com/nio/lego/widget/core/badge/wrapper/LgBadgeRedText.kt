/*
 * Wraps another LgBadge and forwards every interface call to it, so all badge state lives in the
 * wrapped instance, which is a QBadgeView by default. When built with a non-null view, it binds
 * that view and applies a fixed style: a radius taken from a dimension resource, top-start
 * gravity, non-exact mode and a small dp offset. After the view's next layout pass, it moves the
 * badge so it sits beside the first child of the view. Setters return whatever the wrapped badge
 * returns, so chained calls after the first act on that object, not on this wrapper.
 */
package com.nio.lego.widget.core.badge.wrapper

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.badge.LgBadge
import com.nio.lego.widget.core.badge.impl.QBadgeView

class LgBadgeRedText(
  context: Context,
  view: View?,
  private val badge: LgBadge = QBadgeView(context)
) : LgBadge {
  init {
    // With a null view, none of the setup below runs and the wrapper only forwards calls.
    if(view != null) {
      bindTargetView(view)
      // getDimension returns pixels, so isDpValue is false and the value is used unchanged as the
      // radius.
      setBadgeRadius(context.resources.getDimension(R.dimen.lg_widget_core_badge_text_font_size), false)
      setBadgeGravity(Gravity.START or Gravity.TOP)
      setExactMode(false)
      // Unlike the radius, this offset is given in dp (isDpValue true).
      setBadgeOffset(3F, 0.5F, true)
      // Posting defers the centring until after layout, when the child and the group have real
      // widths and heights. Run directly, they would usually read 0.
      view.post { applyImageCenter(view, context, this) }
    }
  }

  companion object {
    // Moves the badge next to the right edge of the first child, which is assumed centred in the group.
    private fun applyImageCenter(view: View, context: Context, lgBadgeRedText: LgBadgeRedText) {
      // A plain View, or a group with no children, only logs an error, and the gravity offset
      // keeps whatever value it had.
      if (view is ViewGroup && view.childCount > 0) {
        val w = UiUtils.px2dp(context, view.getChildAt(0).width)
        val h = UiUtils.px2dp(context, view.getChildAt(0).height)
        // All terms are converted to dp before use, to match isDpValue true below. Example: a
        // 100×48 dp group with a 24×24 dp child gives offsetX = 50 + 12 − 7 = 55 and offsetY = 24
        // − 12 = 12. That places the badge at the child's top-right, pulled 7 dp left, relative to
        // the START|TOP gravity set in init.
        val offsetX = UiUtils.px2dp(context, view.width / 2.0F) + w / 2.0F - 7f
        val offsetY = UiUtils.px2dp(context, view.height / 2.0F) - h / 2.0F
        // This call runs after init and overwrites any gravity offset set between construction and
        // the first layout.
        lgBadgeRedText.setGravityOffset(offsetX, offsetY, true)
        LgLog.getLogger("").info("imageWidth: $w imageHeight: $h offsetX: $offsetX offsetY: $offsetY")
      } else {
        LgLog.getLogger("").error("Apply image center in ViewGroup")
      }
    }
  }

  /**
   * This method and each one below delegate unchanged to the wrapped badge, adding no checks or
   * conversions.
   */
  override fun setTargetView(targetView: View?): LgBadge {
    return badge.setTargetView(targetView)
  }

  override val targetView: View?
        get() = badge.targetView

  override fun setBadgeText(text: String?): LgBadge {
    return badge.setBadgeText(text)
  }

  override val badgeText: String?
        get() = badge.badgeText

  override fun setBadgeTextColor(textColor: Int): LgBadge {
    return badge.setBadgeTextColor(textColor)
  }

  override val badgeTextColor: Int
        get() = badge.badgeTextColor

  override fun setBadgePadding(padding: Float, isDpValue: Boolean): LgBadge {
    return badge.setBadgePadding(padding, isDpValue)
  }

  override fun getBadgePadding(isDpValue: Boolean): Float {
    return badge.getBadgePadding(isDpValue)
  }

  override fun setBadgeNumber(number: Int): LgBadge {
    return badge.setBadgeNumber(number)
  }

  override val badgeNumber: Int
        get() = badge.badgeNumber

  override fun setExactMode(isExact: Boolean): LgBadge {
    return badge.setExactMode(isExact)
  }

  override fun isExactMode(): Boolean {
    return badge.isExactMode()
  }

  override fun setBadgeGravity(gravity: Int): LgBadge {
    return badge.setBadgeGravity(gravity)
  }

  override val badgeGravity: Int
        get() = badge.badgeGravity

  override fun setGravityOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge {
    return badge.setGravityOffset(offsetX, offsetY, isDpValue)
  }

  override fun setBadgeOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge {
    return badge.setBadgeOffset(offsetX, offsetY, isDpValue)
  }

  override fun getGravityOffsetX(isDpValue: Boolean): Float {
    return badge.getGravityOffsetX(isDpValue)
  }

  override fun getGravityOffsetY(isDpValue: Boolean): Float {
    return badge.getGravityOffsetY(isDpValue)
  }

  override fun setBadgeMargin(orientation: Int, margin: Float, isDpValue: Boolean): LgBadge {
    return badge.setBadgeMargin(orientation, margin, isDpValue)
  }

  override fun setBadgeBorderWidth(width: Float, isDpValue: Boolean): LgBadge {
    return badge.setBadgeBorderWidth(width, isDpValue)
  }

  override fun getBadgeBorderWidth(isDpValue: Boolean): Float {
    return badge.getBadgeBorderWidth(isDpValue)
  }

  override fun setBadgeBackgroundColor(color: Int): LgBadge {
    return badge.setBadgeBackgroundColor(color)
  }

  override fun setBadgeBackground(background: Drawable?): LgBadge {
    return badge.setBadgeBackground(background)
  }

  override val badgeBackground: Drawable?
        get() = badge.badgeBackground

  override val badgeBackgroundColor: Int
        get() = badge.badgeBackgroundColor

  override fun getBadgeMaxTextWidth(isDpValue: Boolean): Float {
    return badge.getBadgeMaxTextWidth(isDpValue)
  }

  override fun setBadgeDrawable(drawable: Drawable, clip: Boolean): LgBadge {
    return badge.setBadgeDrawable(drawable, clip)
  }

  override fun setBadgeRadius(radius: Float, isDpValue: Boolean): LgBadge {
    return badge.setBadgeRadius(radius, isDpValue)
  }

  override fun setDragEnabled(enable: Boolean) {
    badge.setDragEnabled(enable)
  }

  override val isDraggable: Boolean
        get() = badge.isDraggable

  override fun setOnDragStateChangedListener(listener: LgBadge.OnDragStateChangedListener?): LgBadge {
    return badge.setOnDragStateChangedListener(listener)
  }

  override val dragCenter: PointF?
        get() = badge.dragCenter

  override val rectWidthIsOnlyUseBadgeTextRectWidth: Boolean
        get() = badge.rectWidthIsOnlyUseBadgeTextRectWidth

  override fun setRectWidthIsOnlyUseBadgeTextRectWidth(isOnlyUse: Boolean): LgBadge {
    return badge.setRectWidthIsOnlyUseBadgeTextRectWidth(isOnlyUse)
  }

  /**
   * Both reads and writes go straight to the wrapped badge, so hiding the badge here hides the
   * wrapped badge itself.
   */
  override var visibility: Int
        get() = badge.visibility
        set(value) {
            badge.visibility = value
        }

  override fun isShowShadow(): Boolean {
    return badge.isShowShadow()
  }

  override fun setShowShadow(isShow: Boolean): LgBadge {
    return badge.setShowShadow(isShow)
  }
}
