package com.nio.lego.immersionbar

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.immersionbar.bar.BarHide

/**
 * 统一的沉浸式状态栏：链式设置参数，init() 生效；由 ImmersionBar 完成对窗口的设置
 */
class LgImmersionBar private constructor(private val bar: ImmersionBar) {

    companion object {
        @JvmStatic
        fun with(activity: Activity) = LgImmersionBar(ImmersionBar.with(activity))

        @JvmStatic
        fun with(fragment: Fragment) = LgImmersionBar(ImmersionBar.with(fragment))

        @JvmStatic
        fun with(dialogFragment: DialogFragment) = LgImmersionBar(ImmersionBar.with(dialogFragment))
    }

    fun transparentStatusBar() = apply { bar.transparentStatusBar() }

    fun statusBarColorInt(@ColorInt color: Int) = apply { bar.statusBarColorInt(color) }

    fun statusBarColorTransformInt(@ColorInt color: Int) = apply { bar.statusBarColorTransformInt(color) }

    fun statusBarAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) = apply { bar.statusBarAlpha(alpha) }

    fun statusBarDarkFont(isDarkFont: Boolean) = apply { bar.statusBarDarkFont(isDarkFont) }

    fun navigationBarColorInt(@ColorInt color: Int) = apply { bar.navigationBarColorInt(color) }

    fun navigationBarDarkIcon(isDarkIcon: Boolean) = apply { bar.navigationBarDarkIcon(isDarkIcon) }

    fun navigationBarEnable(enable: Boolean) = apply { bar.navigationBarEnable(enable) }

    fun keyboardMode(mode: Int) = apply { bar.keyboardMode(mode) }

    fun keyboardEnable(enable: Boolean) = apply { bar.keyboardEnable(enable) }

    fun supportActionBar(support: Boolean) = apply { bar.supportActionBar(support) }

    fun fullScreen(isFullScreen: Boolean) = apply { bar.fullScreen(isFullScreen) }

    fun fitsSystemWindows(fits: Boolean) = apply { bar.fitsSystemWindows(fits) }

    fun hideBar(barHide: BarHide) = apply { bar.hideBar(com.gyf.immersionbar.BarHide.valueOf(barHide.name)) }

    fun titleBar(view: View?) = apply { bar.titleBar(view) }

    fun titleBarMarginTop(view: View?) = apply { bar.titleBarMarginTop(view) }

    fun addViewSupportTransformColor(view: View?) = apply { bar.addViewSupportTransformColor(view) }

    fun init() {
        bar.init()
    }
}
