/*
 * Base activity that applies locale and night-mode configuration, an immersive status and
 * navigation bar, a screenshot policy, and a main-thread handler whose queued work is dropped on
 * destroy. onCreate applies system UI before super.onCreate, then builds the immersion bar and
 * sets the screenshot policy. getDelegate routes AppCompat calls through a hotfix-wrapped delegate
 * when the injector provides one that reports itself enabled, otherwise through the default
 * delegate. Title changes update both a toolbar title view, if the layout has one, and the
 * activity title.
 */
package com.nio.lego.widget.core.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.ext.applySystemUi
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.isDarkTheme
import com.nio.lego.widget.core.reshotfix.LgResHotfixStringInjector
import com.nio.lego.widget.core.screenshot.LgSnapShotHelper
import com.nio.lego.widget.core.utils.SystemProperties

@Deprecated("Use BaseCoreActivity2 instead")
abstract class BaseCoreActivity : AppCompatActivity() {

    /**
     * Set only by initImmersionBar; reading it before that call throws because it is lateinit.
     */
    private lateinit var immersionBar: ImmersionBar
    private val snapShotEnabled = true
    /**
     * The handler is bound to the main looper, so posted runnables run on the UI thread whichever
     * thread posts them.
     */
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler by mainHandlerLazy

    // Lets the resource hotfix wrap the default delegate, falling back to the default one
    private val delegateLazy = lazy {
        val hotfixStringDelegate = LgResHotfixStringInjector.resHotfixStringDelegate
        hotfixStringDelegate?.let {
            // The lazy caches the wrapped result, so every later getDelegate call that picks the
            // hotfix path gets this same instance.
            hotfixStringDelegate.wrapDelegate(this, super.getDelegate())
        } ?: super.getDelegate()
    }
    private val compatDelegate: AppCompatDelegate by delegateLazy

    /**
     * The incoming override is replaced by the base context's current configuration, read after
     * LgLocaleHelper.updateConfig runs, except uiMode, which is kept so a night-mode override
     * survives; a null override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        LgLocaleHelper.updateConfig(this)
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /***是否支持快照截屏功能**/
    open fun isSnapshotEnabled(): Boolean {
        return snapShotEnabled
    }

    /**
     * 沉浸式bar设置
     */
    fun initImmersionBar() {
        immersionBar = getImmersionBar()
        immersionBar.init()
    }

    fun hasNotch(): Boolean {
        // True only when the returned property value equals exactly "1".
        return "1" == SystemProperties.getInstance().get("ro.miui.notch")
    }

    /**
     * The enabled check runs on each call, so the result can switch between wrapped and plain
     * delegates from call to call.
     */
    override fun getDelegate(): AppCompatDelegate {
        return LgResHotfixStringInjector.resHotfixStringDelegate?.run {
            if (isHotfixEnabled()) {
                compatDelegate
            } else {
                super.getDelegate()
            }
        } ?: super.getDelegate()
    }

    open fun getImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(!isDarkTheme())
            .navigationBarColorInt(
                ContextCompat.getColor(this, R.color.lg_widget_core_color_bg_default)
            )
            .navigationBarDarkIcon(!isDarkTheme())
            .navigationBarEnable(true)
            .navigationBarWithKitkatEnable(true)
            .keyboardMode(window.attributes.softInputMode)
            .keyboardEnable(false)
            .supportActionBar(false)
            .fullScreen(false)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_SHOW_BAR).apply {
                // A toolbar is found only if content was set before this runs; from onCreate that
                // means before super.onCreate reaches initImmersionBar.
                this@BaseCoreActivity.findViewById<Toolbar?>(R.id.toolbar)?.run {
                    titleBar(this@run)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of the delegate and window setup.
        this.applySystemUi()
        super.onCreate(savedInstanceState)
        initImmersionBar()
        LgSnapShotHelper.setScreenshotEnabledWithTimeout(
            this,
            isSnapshotEnabled()
        )
    }

    override fun onDestroy() {
        // Drops every pending runnable from post and postDelay so none runs after the activity is
        // gone; this creates the handler if nothing was ever posted.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun post(r: Runnable) {
        mainHandler.post(r)
    }

    /**
     * 延迟启动任务，时间单位是毫秒
     *
     * @param delayMillis 时间
     * @param r 任务
     */
    fun postDelay(delayMillis: Long, r: Runnable) {
        mainHandler.postDelayed(r, delayMillis)
    }

    /**
     * 移除任务
     *
     * @param r 任务
     */
    fun remove(r: Runnable) {
        // Removes only pending posts of this exact Runnable instance; one that already ran is
        // unaffected.
        mainHandler.removeCallbacks(r)
    }

    override fun setTitle(titleId: Int) {
        // Resolves the string and goes through the CharSequence overload so the toolbar title is
        // updated too.
        setTitle(getString(titleId))
    }

    override fun setTitle(title: CharSequence) {
        // The toolbar shows the text after StringUtils.StringDecode while the activity title keeps
        // the raw text; without a toolbar_title view only the activity title changes.
        findViewById<TextView>(R.id.toolbar_title)?.text = StringUtils.StringDecode(title)
        super.setTitle(title)
    }

    /**
     * Both return the activity itself.
     */
    fun getActivity(): FragmentActivity = this
    fun getContext(): FragmentActivity = this
}
