/*
 * Shows one badge child inside a frame: a plain dot, a numbered dot or an icon, picked from the
 * lg_badge_type attribute or from setDotType. The stored dotType decides both which child is built
 * and which design token getDesignToken reports. The view reports itself to LgTokenManager each
 * time it is attached to a window. The number and colour setters reach the child only while it is
 * a BadgeNumberDotView.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Badge
import com.nio.lego.widget.core.view.badge.BadgeDotView
import com.nio.lego.widget.core.view.badge.BadgeIconView
import com.nio.lego.widget.core.view.badge.BadgeNumberDotView
import com.nio.lego.widget.core.view.badge.interfaces.IBadgeNumberDotView
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.jvm.JvmOverloads

class LgBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IBadgeNumberDotView, IDesignWidget {
    private var dotView: View? = null

    @DotType
    private var dotType = 0

    @Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DotType {
        companion object {
            const val DOT = 0 // 红点
            const val NUMBER = 1 // 数字点
            const val ICON = 2
            const val ICON_ALT = 3
        }
    }

    override fun getComponentName(): String = "Badge"

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgBadgeView).apply {
                // Falls back to DOT when the attribute is absent; with no attrs at all dotType
                // keeps its initial 0, which is also DOT.
                dotType = getInteger(R.styleable.LgBadgeView_lg_badge_type, DotType.DOT)
                recycle()
            }
        }
        // Runs even without attrs, so a child exists as soon as construction ends.
        setDotType(dotType)
    }

    /**
     * Ignored unless the current child is a numbered dot, for example after
     * setDotType(DotType.DOT).
     */
    override fun setNumberDotBgColor(bgColor: Int) {
        (dotView as? BadgeNumberDotView)?.setNumberDotBgColor(bgColor)
    }

    override fun setDotNumber(dotNumber: Int) {
        (dotView as? BadgeNumberDotView)?.setDotNumber(dotNumber)
    }

    fun setDotType(@DotType type: Int) {
        dotType = type
        // The old child is removed first so only one badge child is present; for an unknown type
        // the else branch keeps the previous child object, which is then added back.
        removeAllViews()
        dotView = when (type) {
            DotType.DOT -> BadgeDotView(context)
            DotType.NUMBER -> BadgeNumberDotView(context)
            // Both icon types share BadgeIconView, which receives the type value itself.
            DotType.ICON, DotType.ICON_ALT -> BadgeIconView(context, type)
            else -> dotView
        }
        dotView?.let { addView(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LgTokenManager.report(this)
    }

    /**
     * ICON and ICON_ALT report the same token, and any value outside the four constants reports
     * the red-dot token.
     */
    override fun getDesignToken(): String = when (dotType) {
            DotType.DOT -> Badge.RED_DOT.token
            DotType.NUMBER -> Badge.NUMBER_BADGE.token
            DotType.ICON, DotType.ICON_ALT -> Badge.ICON.token
            else -> Badge.RED_DOT.token
        }
}
