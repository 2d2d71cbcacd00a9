/*
 * Abstract fragment base that applies an LgImmersionBar setup to the system bars once its view
 * exists and offers a main-thread handler for scheduled work. onViewCreated calls
 * initImmersionBar, which reads the lgImmersionBar property and calls init on the result.
 * Subclasses restyle the bars by overriding that property. post, postDelay and remove share one
 * handler, whose pending work onDestroyView discards.
 */
package com.nio.lego.widget.core.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.immersionbar.bar.BarHide
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.isDarkTheme

abstract class BaseCoreFragment2 : Fragment() {

    /**
     * Created on first use and tied to the main looper, so every runnable posted here runs on the
     * UI thread.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // 状态栏和导航栏跟随页面背景色，字体色值随深浅色主题切换
    open val lgImmersionBar: LgImmersionBar
        get() = LgImmersionBar.with(this)
            .statusBarDarkFont(!requireContext().isDarkTheme())
            .statusBarColorInt(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lg_widget_core_color_bg_default
                )
            )
            .navigationBarColorInt(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lg_widget_core_color_bg_default
                )
            )
            .navigationBarDarkIcon(!requireContext().isDarkTheme())
            .navigationBarEnable(true)
            .keyboardMode(requireActivity().window.attributes.softInputMode)
            .keyboardEnable(false)
            .supportActionBar(false)
            .fullScreen(false)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_SHOW_BAR)

    /**
     * The lgImmersionBar getter builds a new configuration on each read, using requireContext and
     * requireActivity. This must therefore run only while the fragment is attached.
     */
    fun initImmersionBar() {
        lgImmersionBar.init()
    }

    override fun onDestroyView() {
        // Passing null clears all pending callbacks and messages before the view is torn down, so
        // delayed work cannot touch a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so the view already exists when the bar settings are applied.
        initImmersionBar()
    }

    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun postDelay(delayMillis: Long, runnable: Runnable) {
        // delayMillis counts from posting; a zero or negative value simply queues the runnable
        // like post.
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun remove(runnable: Runnable) {
        // Cancels only pending posts of this same Runnable instance.
        mainHandler.removeCallbacks(runnable)
    }
}
