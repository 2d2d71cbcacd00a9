/*
 * Abstract fragment base that styles the status and navigation bars once its view exists and gives
 * subclasses a main-thread handler for scheduling work. onViewCreated asks createImmersionBar()
 * for a configured ImmersionBar and applies it with init(), so subclasses restyle the bars by
 * overriding that method. post, postDelay and remove all go through one shared handler, and
 * onDestroyView clears everything still pending on it.
 */
package com.nio.lego.widget.core.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.isDarkTheme

@Deprecated("use BaseCoreFragment2 ")
abstract class BaseCoreFragment : Fragment() {

    /**
     * Built lazily on first access and bound to the main looper, so posted runnables run on the UI
     * thread whichever thread posts them.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Calls requireContext and requireActivity, so it must only run while attached. onViewCreated
     * is such a point. Dark font and icons are picked only when the theme is not dark.
     */
    @Deprecated("Use getLgImmersionBar() instead")
    open fun createImmersionBar(): ImmersionBar = ImmersionBar.with(this)
        .statusBarColorInt(ContextCompat.getColor(requireContext(), R.color.lg_widget_core_color_bg_default)) // 2.顶部状态栏字体样式
        .statusBarDarkFont(!requireContext().isDarkTheme()) // 3.底部导航栏颜色
        .navigationBarColorInt(
            ContextCompat.getColor(
                requireContext(),
                R.color.lg_widget_core_color_bg_default
            )
        ) // 4.底部导航栏字体样式
        .navigationBarDarkIcon(!requireContext().isDarkTheme()) // 5.底部是否带有导航栏
        .navigationBarEnable(true) // 6.4.0以下导航栏是否有透明和黑色遮罩层
        .navigationBarWithKitkatEnable(true) // 7.软键盘模式
        .keyboardMode(requireActivity().window.attributes.softInputMode) // 8.软键盘
        .keyboardEnable(false)
        .supportActionBar(false)
        .fullScreen(false) // 14.程序界面是否延伸到了系统状态栏
        .fitsSystemWindows(false) // 10.隐藏导航栏或者状态栏
        .hideBar(BarHide.FLAG_SHOW_BAR) // 11.是否使用透明颜色方案
        .transparentStatusBar()

    override fun onDestroyView() {
        // A null token removes every pending callback and message, so delayed runnables cannot run
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createImmersionBar().init()
    }

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * The delay counts from the moment of posting; remove(runnable) cancels it if it has not run
     * yet.
     */
    fun postDelay(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * Removes only pending posts of this exact Runnable instance; an equal but separate lambda is
     * not matched.
     */
    fun remove(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }
}
