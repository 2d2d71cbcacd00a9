package com.nio.lego.widget.core.badge.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nio.lego.widget.core.badge.LgBadge

/**
 * 徽章的默认实现：绑定目标视图时，把目标放进一个 FrameLayout，徽章视图盖在目标之上，
 * 按对齐方式、偏移和边距画出红点、数字、文字或背景图。
 *
 * 数字为 0 且没有文字时不显示（除非设置为总是显示），数字为负数时只画圆点；
 * 非精确模式下超过 99 显示为 99+。
 */
class QBadgeView(private val context: Context?) : LgBadge {

    private var badgeView: BadgeDrawView? = null
    private var target: View? = null

    private var number = 0
    private var text: String? = null
    private var exact = false
    private var textColor = 0xFFFFFFFF.toInt()
    private var textSizePx = -1f
    private var backgroundColor = 0xFFE5483D.toInt()
    private var background: Drawable? = null
    private var strokeColor = 0
    private var strokeWidthPx = 0f
    private var radiusPx = -1f
    private var cornerRadiusPx = -1f
    private var paddingXPx = -1f
    private var paddingYPx = -1f
    private var gravity = Gravity.END or Gravity.TOP
    private var offsetXPx = 0f
    private var offsetYPx = 0f
    private var marginLeftPx = 0f
    private var marginTopPx = 0f
    private var showShadow = false
    private var hiddenOnZero = true
    private var visibleAlways = false
    private var fixedSize = false
    private var autoSize = true
    private var textRectOnly = false
    private var draggable = false
    private var dragListener: LgBadge.OnDragStateChangedListener? = null
    private var visible = View.VISIBLE

    private fun ctx(): Context? = target?.context ?: context

    private fun px(value: Float, isDp: Boolean): Float =
        if (isDp) value * (ctx()?.resources?.displayMetrics?.density ?: 1f) else value

    private fun dp(value: Float, isDp: Boolean): Float =
        if (isDp) value / (ctx()?.resources?.displayMetrics?.density ?: 1f) else value

    private fun update(): LgBadge {
        badgeView?.invalidate()
        return this
    }

    /**
     * 当前要画的文字；null 表示不显示，空串表示只画圆点
     */
    internal fun displayText(): String? {
        val t = text
        if (t != null) return t
        return when {
            number < 0 -> ""
            number == 0 -> if (hiddenOnZero && !visibleAlways) null else "0"
            !exact && number > 99 -> "99+"
            else -> number.toString()
        }
    }

    override val targetView: View?
        get() = target

    override var visibility: Int
        get() = visible
        set(value) {
            visible = value
            badgeView?.visibility = value
        }

    override val badgeText: String?
        get() = text

    override val badgeNumber: Int
        get() = number

    override val badgeBackground: Drawable?
        get() = background

    override val badgeBackgroundColor: Int
        get() = backgroundColor

    override val badgeTextColor: Int
        get() = textColor

    override val badgeGravity: Int
        get() = gravity

    override val isDraggable: Boolean
        get() = draggable

    override val dragCenter: PointF?
        get() = badgeView?.let { PointF(it.badgeRect.centerX(), it.badgeRect.centerY()) }

    override val rectWidthIsOnlyUseBadgeTextRectWidth: Boolean
        get() = textRectOnly

    override fun setTargetView(targetView: View?): LgBadge {
        badgeView?.let { old -> (old.parent as? ViewGroup)?.removeView(old) }
        badgeView = null
        target = targetView
        if (targetView == null) return this
        val view = BadgeDrawView(targetView.context).apply { visibility = visible }
        badgeView = view
        val parent = targetView.parent as? ViewGroup
        if (parent is BadgeContainer) {
            parent.addView(view)
        } else if (parent != null) {
            val index = parent.indexOfChild(targetView)
            val lp = targetView.layoutParams
            parent.removeView(targetView)
            val container = BadgeContainer(targetView.context)
            container.addView(targetView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            container.addView(view)
            parent.addView(container, index, lp)
        }
        return this
    }

    override fun isTargetAttached(): Boolean = badgeView?.parent != null

    override fun setBadgeNumber(number: Int): LgBadge {
        this.number = number
        this.text = null
        return update()
    }

    override fun setBadgeText(badgeText: String?): LgBadge {
        text = badgeText
        return update()
    }

    override fun setBadgeTextColor(textColor: Int): LgBadge {
        this.textColor = textColor
        return update()
    }

    override fun setBadgeTextSize(textSize: Float, isSpValue: Boolean): LgBadge {
        textSizePx = if (isSpValue) textSize * (ctx()?.resources?.displayMetrics?.scaledDensity ?: 1f) else textSize
        return update()
    }

    override fun getBadgeTextSize(isSpValue: Boolean): Float =
        if (isSpValue) textSize() / (ctx()?.resources?.displayMetrics?.scaledDensity ?: 1f) else textSize()

    override fun getBadgeTextWidth(dragged: Boolean): Float = badgeView?.textWidth() ?: 0f

    override fun getBadgeTextHeight(dragged: Boolean): Float = badgeView?.textHeight() ?: 0f

    override fun getBadgeMaxTextWidth(isDpValue: Boolean): Float = dp(getBadgeTextWidth(false), isDpValue)

    override fun setBadgeBackgroundColor(badgeColor: Int): LgBadge {
        backgroundColor = badgeColor
        return update()
    }

    override fun setBadgeBackground(badgeDrawable: Drawable?): LgBadge {
        background = badgeDrawable
        return update()
    }

    override fun setBadgeGravity(gravity: Int): LgBadge {
        this.gravity = gravity
        return update()
    }

    override fun setBadgeRadius(radius: Float, isDpValue: Boolean): LgBadge {
        radiusPx = px(radius, isDpValue)
        return update()
    }

    override fun getBadgeRadius(dragState: Boolean): Float = radius()

    override fun setBadgeCornerRadius(radius: Float, isDpValue: Boolean): LgBadge {
        cornerRadiusPx = px(radius, isDpValue)
        return update()
    }

    override fun setBadgePadding(paddingX: Float, paddingY: Float, isDpValue: Boolean): LgBadge {
        paddingXPx = px(paddingX, isDpValue)
        paddingYPx = px(paddingY, isDpValue)
        return update()
    }

    override fun getBadgePadding(isDpValue: Boolean): Float = dp(paddingX(), isDpValue)

    override fun setBadgeOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): LgBadge {
        offsetXPx = px(offsetX, isDpValue)
        offsetYPx = px(offsetY, isDpValue)
        return update()
    }

    override fun getGravityOffsetX(isDpValue: Boolean): Float = dp(offsetXPx, isDpValue)

    override fun getGravityOffsetY(isDpValue: Boolean): Float = dp(offsetYPx, isDpValue)

    override fun setBadgeMargin(leftMargin: Float, topMargin: Float, isDpValue: Boolean): LgBadge {
        marginLeftPx = px(leftMargin, isDpValue)
        marginTopPx = px(topMargin, isDpValue)
        return update()
    }

    override fun setBadgeMargin(orientation: Int, margin: Float, isDpValue: Boolean): LgBadge {
        if (orientation == 0) marginLeftPx = px(margin, isDpValue) else marginTopPx = px(margin, isDpValue)
        return update()
    }

    override fun setBadgeStroke(badgeStrokeColor: Int, badgeStrokeWidth: Float, isDpValue: Boolean): LgBadge {
        strokeColor = badgeStrokeColor
        strokeWidthPx = px(badgeStrokeWidth, isDpValue)
        return update()
    }

    override fun setBadgeBorderWidth(width: Float, isDpValue: Boolean): LgBadge {
        strokeWidthPx = px(width, isDpValue)
        return update()
    }

    override fun getBadgeBorderWidth(isDpValue: Boolean): Float = dp(strokeWidthPx, isDpValue)

    override fun getBadgeWidth(dragged: Boolean): Float = badgeView?.badgeRect?.width() ?: 0f

    override fun getBadgeHeight(dragged: Boolean): Float = badgeView?.badgeRect?.height() ?: 0f

    override fun getBadgeSize(dragState: Boolean): Float = maxOf(getBadgeWidth(dragState), getBadgeHeight(dragState))

    override fun setBadgeFixedSize(fixed: Boolean): LgBadge {
        fixedSize = fixed
        return update()
    }

    override fun setBadgeAutoSize(autoSize: Boolean): LgBadge {
        this.autoSize = autoSize
        return update()
    }

    override fun setExactMode(isExact: Boolean): LgBadge {
        exact = isExact
        return update()
    }

    override fun isExactMode(): Boolean = exact

    override fun setBadgeShadow(isShowShadow: Boolean): LgBadge {
        showShadow = isShowShadow
        return update()
    }

    override fun isShowShadow(): Boolean = showShadow

    override fun setBadgeHiddenOnZero(hiddenOnZero: Boolean): LgBadge {
        this.hiddenOnZero = hiddenOnZero
        return update()
    }

    override fun setBadgeVisibleAlways(isAlwaysShow: Boolean): LgBadge {
        visibleAlways = isAlwaysShow
        return update()
    }

    override fun isBadgeEnabled(): Boolean = displayText() != null || (text == null && number != 0 && background != null)

    override fun isBadgeVisible(): Boolean = visible == View.VISIBLE && isBadgeEnabled()

    override fun setRectWidthIsOnlyUseBadgeTextRectWidth(isOnlyUse: Boolean): LgBadge {
        textRectOnly = isOnlyUse
        return update()
    }

    override fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    override fun setOnDragStateChangedListener(listener: LgBadge.OnDragStateChangedListener?): LgBadge {
        dragListener = listener
        if (listener != null) draggable = true
        return this
    }

    private fun textSize(): Float = if (textSizePx > 0) textSizePx else px(10f, true)

    private fun radius(): Float = if (radiusPx >= 0) radiusPx else px(4f, true)

    private fun paddingX(): Float = if (paddingXPx >= 0) paddingXPx else px(5f, true)

    private fun paddingY(): Float = if (paddingYPx >= 0) paddingYPx else px(1f, true)

    /**
     * 承载目标视图与徽章视图的容器
     */
    private class BadgeContainer(context: Context) : FrameLayout(context)

    /**
     * 盖在目标之上画徽章的视图
     */
    @SuppressLint("ViewConstructor")
    private inner class BadgeDrawView(context: Context) : View(context) {
        val badgeRect = RectF()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

        init {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        fun textWidth(): Float {
            textPaint.textSize = textSize()
            return textPaint.measureText(displayText() ?: "")
        }

        fun textHeight(): Float {
            textPaint.textSize = textSize()
            val fm = textPaint.fontMetrics
            return fm.descent - fm.ascent
        }

        private fun measureBadge(): Boolean {
            val shown = displayText()
            val bg = background
            if (shown == null && !(bg != null && text == null && number != 0)) return false
            val w: Float
            val h: Float
            if (shown.isNullOrEmpty()) {
                if (bg != null) {
                    w = if (bg.intrinsicWidth > 0) bg.intrinsicWidth.toFloat() else radius() * 2
                    h = if (bg.intrinsicHeight > 0) bg.intrinsicHeight.toFloat() else radius() * 2
                } else {
                    w = radius() * 2
                    h = w
                }
            } else {
                val th = textHeight() + paddingY() * 2
                val tw = textWidth() + paddingX() * 2
                h = if (fixedSize) maxOf(th, radius() * 2) else th
                w = if (textRectOnly) tw else maxOf(tw, h)
            }
            val t = target ?: return false
            val left = t.left.toFloat()
            val top = t.top.toFloat()
            val right = t.right.toFloat()
            val bottom = t.bottom.toFloat()
            val cx = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> left + offsetXPx + w / 2
                Gravity.CENTER_HORIZONTAL -> (left + right) / 2 + offsetXPx
                else -> right - offsetXPx - w / 2
            } + marginLeftPx
            val cy = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> bottom - offsetYPx - h / 2
                Gravity.CENTER_VERTICAL -> (top + bottom) / 2 + offsetYPx
                else -> top + offsetYPx + h / 2
            } + marginTopPx
            badgeRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
            return true
        }

        override fun onDraw(canvas: Canvas) {
            if (!measureBadge()) return
            val bg = background
            if (bg != null) {
                bg.setBounds(badgeRect.left.toInt(), badgeRect.top.toInt(), badgeRect.right.toInt(), badgeRect.bottom.toInt())
                bg.draw(canvas)
            } else {
                val r = if (cornerRadiusPx >= 0) cornerRadiusPx else badgeRect.height() / 2
                paint.style = Paint.Style.FILL
                paint.color = backgroundColor
                if (showShadow) paint.setShadowLayer(px(1f, true), 0f, px(1f, true), 0x33000000) else paint.clearShadowLayer()
                canvas.drawRoundRect(badgeRect, r, r, paint)
                if (strokeWidthPx > 0) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = strokeWidthPx
                    paint.color = strokeColor
                    canvas.drawRoundRect(badgeRect, r, r, paint)
                }
            }
            val shown = displayText()
            if (!shown.isNullOrEmpty()) {
                textPaint.textSize = textSize()
                textPaint.color = textColor
                val fm = textPaint.fontMetrics
                canvas.drawText(shown, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint)
            }
        }
    }
}
