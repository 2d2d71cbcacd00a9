/*
 * Drives status-bar immersion for a screen with a title view, using either an LgImmersionBar or an
 * ImmersionBar, whichever the instance was built with. applyDarkFont sets a fixed transparent look
 * once, while bindScrollListener recomputes the bar on every scroll event from a progress between
 * 0 and 1. Both end by calling applyTitleTint, so an LgTitleBar's navigation icon and title text
 * follow the bar's colours.
 */
package com.nio.lego.widget.core.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.widget.core.titlebar.LgTitleBar

/**
 * Either public constructor leaves only one of the two bars non-null. Every method checks
 * lgImmersionBar first and falls back to immersionBar.
 */
class LgImmersionHelper private constructor(
    var lgImmersionBar: LgImmersionBar? = null,
    var immersionBar: ImmersionBar? = null,
    var titleView: View?
) {

    @Deprecated(
        "use LgImmersionBar"
    )
    constructor(
        immersionBar: ImmersionBar,
        titleView: View?
    ) : this(null, immersionBar, titleView)

    constructor(
        lgImmersionBar: LgImmersionBar,
        titleView: View?,
    ) : this(lgImmersionBar, null, titleView)

    fun applyDarkFont(isDark: Boolean = false) {
        if (lgImmersionBar != null) {
            lgImmersionBar?.transparentStatusBar()?.let {
                it.statusBarDarkFont(isDark)
                    .titleBarMarginTop(titleView)
                    .init()
            }
        } else {
            immersionBar?.transparentStatusBar()
                ?.statusBarDarkFont(isDark)
                ?.titleBarMarginTop(titleView)
                ?.init()
        }
        // The title is tinted black when isDark is true and white otherwise. This matches the font
        // of the fully transparent status bar that the chain above sets up.
        applyTitleTint(if (isDark) Color.BLACK else Color.WHITE)
    }

    /**
     * Does nothing unless titleView is an LgTitleBar, so other views keep their colours.
     */
    fun applyTitleTint(@ColorInt color: Int) {
        if (titleView is LgTitleBar) {
            val tint = ColorStateList.valueOf(color)
            (titleView as LgTitleBar).let {
                it.ivNavigation.imageTintList = tint
                it.tvTitleTop.setTextColor(color)
            }
        }
    }

    /**
     * 给滚动布局绑定监听，跟随滚动改变沉浸式状态栏和标题栏的透明度和深色
     * @param threshold 透明渐变距离
     * @param reverse 为 true 时状态栏过渡色固定为白色，不切换深色字体
     */
    fun bindScrollListener(
        scroll: View,
        threshold: Int = 200,
        reverse: Boolean = false,
        onScrolled: ((scroll: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int, progress: Float) -> Unit)? = null
    ) {
        scroll.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            var progress = scrollY / (threshold.toFloat())
            if (progress > 1) progress = 1F
            // apply returns its receiver, so the immersionBar branch after ?: runs only when
            // lgImmersionBar is null.
            lgImmersionBar?.apply {
                // Below progress 0.1 the transform colour is black with a light font. From 0.1 on
                // it is white with a dark font, and alpha tracks progress, so 0.25 gives a white
                // bar at quarter alpha.
                if (!reverse) {
                    statusBarColorTransformInt(if (progress < 0.1) Color.BLACK else Color.WHITE)
                    statusBarDarkFont(progress >= 0.1)
                    statusBarAlpha(progress)
                } else {
                    statusBarColorTransformInt(Color.WHITE)
                    statusBarAlpha(progress)
                }
                titleView?.let { addViewSupportTransformColor(it) }
                init()
            } ?: immersionBar?.apply {
                if (!reverse) {
                    statusBarColorTransformInt(if (progress < 0.1) Color.BLACK else Color.WHITE)
                    statusBarDarkFont(progress >= 0.1)
                    statusBarAlpha(progress)
                } else {
                    statusBarColorTransformInt(Color.WHITE)
                    statusBarAlpha(progress)
                }
                titleView?.let { addViewSupportTransformColor(it) }
                init()
            }
            // The title turns black only past 0.9, well after the status-bar font switches at 0.1.
            // With threshold 200 that means scrollY above 180.
            applyTitleTint(if (progress > 0.9) Color.BLACK else Color.WHITE)
            onScrolled?.invoke(view, scrollX, scrollY, oldScrollX, oldScrollY, progress)
        }
    }
}
