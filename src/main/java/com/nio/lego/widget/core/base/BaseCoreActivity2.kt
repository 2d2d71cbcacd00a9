/*
 * Base activity with the same configuration, immersion bar, screenshot, handler and delegate setup
 * as the older base, plus multi-level back navigation. Each instance gets an instanceId, kept
 * across recreation through saved state, and an actStack of ancestor ids read from the launching
 * intent. startActivity appends its own id to that stack for the child and launches every child
 * for a result. A child then calls goBack or goBackIdentifier to finish with a result that
 * onActivityResult in each parent reads and either passes further up or stops on.
 */
package com.nio.lego.widget.core.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.lib.core.ext.applySystemUi
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.core.utils.StringUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.isDarkTheme
import com.nio.lego.widget.core.reshotfix.LgResHotfixStringInjector
import com.nio.lego.widget.core.screenshot.LgSnapShotHelper
import com.nio.lego.widget.core.utils.SystemProperties
import java.util.UUID

abstract class BaseCoreActivity2 : AppCompatActivity() {

    companion object {
        /**
         * Result extras: BACK_COUNT carries how many more activities still have to finish,
         * BACK_IDENTIFIER the class simple name at which unwinding stops.
         */
        const val BACK_COUNT = "backCount"
        const val BACK_IDENTIFIER = "backIdentifier"

        /**
         * INSTANCE_ID keys the saved-state bundle; STACK keys the intent extra holding ancestor
         * ids.
         */
        const val INSTANCE_ID = "instanceId"
        const val STACK = "stack"
    }

    private val snapShotEnabled = true
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val mainHandler by mainHandlerLazy

    // Lets the resource hotfix wrap the default delegate, falling back to the default one
    private val delegateLazy = lazy {
        val hotfixStringDelegate = LgResHotfixStringInjector.resHotfixStringDelegate
        hotfixStringDelegate?.let {
            hotfixStringDelegate.wrapDelegate(this, super.getDelegate())
        } ?: super.getDelegate()
    }
    private val compatDelegate: AppCompatDelegate by delegateLazy
    /**
     * Assigned in onCreate; 0 until then.
     */
    var instanceId: Int = 0
    /**
     * Ids of the launching activities, root first, copied from the STACK extra in onCreate.
     */
    val actStack = ArrayList<Int>()

    /**
     * A new random value on each read: the UUID hash masked to its low 16 bits, so 0..65535; e.g.
     * hash 0x12345678 gives 0x5678.
     */
    private val uuid: Int
        get() = UUID.randomUUID().hashCode() and 0xffff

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
    open fun initImmersionBar() {
        // Unlike the older base activity, the built bar is not kept in a field.
        getLgImmersionBar().init()
    }

    fun hasNotch(): Boolean {
        return "1" == SystemProperties.getInstance().get("ro.miui.notch")
    }

    override fun getDelegate(): AppCompatDelegate {
        return LgResHotfixStringInjector.resHotfixStringDelegate?.run {
            if (isHotfixEnabled()) {
                compatDelegate
            } else {
                super.getDelegate()
            }
        } ?: super.getDelegate()
    }

    /**
     * No longer called by initImmersionBar, and unlike getLgImmersionBar it does not register the
     * toolbar.
     */
    @Deprecated(message = "Use getLgImmersionBar() instead")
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
            .hideBar(BarHide.FLAG_SHOW_BAR)
    }

    open fun getLgImmersionBar(): LgImmersionBar {
        return LgImmersionBar.with(this)
            .statusBarDarkFont(!isDarkTheme())
            .navigationBarColorInt(ContextCompat.getColor(this, R.color.lg_widget_core_color_bg_default))
            .navigationBarDarkIcon(!isDarkTheme())
            .navigationBarEnable(true)
            .keyboardMode(window.attributes.softInputMode)
            .keyboardEnable(false)
            .supportActionBar(false)
            .fullScreen(false)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(com.nio.lego.immersionbar.bar.BarHide.FLAG_SHOW_BAR).apply {
                this@BaseCoreActivity2.findViewById<Toolbar?>(R.id.toolbar)?.run {
                    titleBar(this@run)
                }
            }
    }

    /**
     * Example: goBack(3) finishes this activity with BACK_COUNT 2; parents then call goBack(2) and
     * goBack(1), each finishing, and the last sends 0, so goBack(0) stops; three activities close.
     * Zero or negative closes nothing.
     */
    fun goBack(backCount: Int) {
        if (backCount > 0) {
            val intent = Intent().apply {
                putExtra(BACK_COUNT, backCount - 1)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Finishes unless this class's simple name equals identifier; the result passes the identifier
     * on, so parents keep finishing until one whose simple name matches stays open.
     */
    fun goBackIdentifier(identifier: String) {
        if (
            identifier != provideCurrentIdentifier()
        ) {
            val intent = Intent().apply {
                putExtra(BACK_IDENTIFIER, identifier)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when {
                data.hasExtra(BACK_COUNT) -> {
                    goBack(data.getIntExtra(BACK_COUNT, 0))
                }

                data.hasExtra(BACK_IDENTIFIER) -> {
                    data.getStringExtra(BACK_IDENTIFIER)?.takeIf { it.isNotNullOrEmpty() }?.let {
                        goBackIdentifier(it)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Looks two levels down: the child primary navigation fragment of the activity's primary
        // navigation fragment.
        val fragment: Fragment? = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
        if (fragment is BaseFragment<*>) {
            // A true return consumes the press; false, or any other fragment type, falls through
            // to the default handling.
            if (!fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else if (fragment is BaseFragment2<*>) {
            if (!fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.applySystemUi()
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // A restored activity keeps its saved id; only a fresh launch draws a new random one.
        instanceId = savedInstanceState?.getInt(INSTANCE_ID, uuid) ?: uuid
        // Cleared before refilling so the list mirrors only the current intent's STACK extra.
        actStack.clear()
        intent.getIntegerArrayListExtra(STACK)?.apply {
            actStack.addAll(this)
        }
        LgSnapShotHelper.setScreenshotEnabledWithTimeout(
            this,
            isSnapshotEnabled()
        )
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore the same id after recreation.
        outState.putInt(INSTANCE_ID, instanceId)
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

    fun provideCurrentIdentifier(): String {
        // Simple class name only, so classes with the same simple name in different packages match
        // alike.
        return javaClass.simpleName
    }

    /**
     * 移除任务
     *
     * @param r 任务
     */
    fun remove(r: Runnable) {
        mainHandler.removeCallbacks(r)
    }

    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        // The child's stack is this stack plus this id; e.g. stack [12, 40] with instanceId 77
        // gives the child [12, 40, 77].
        val stack = ArrayList(actStack).apply { add(instanceId) }
        intent?.putIntegerArrayListExtra(STACK, stack)
        // Low 8 bits of the id, 0..255; e.g. id 0x5678 gives 0x78 (120). Every start goes through
        // startActivityForResult so back results reach onActivityResult.
        val requestCode = instanceId and 0xFF
        if (options == null) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivityForResult(intent, requestCode, options)
        }
    }

    override fun setTitle(title: CharSequence) {
        // The toolbar shows the decoded text while the activity title keeps the raw text.
        findViewById<TextView>(R.id.toolbar_title)?.text = StringUtils.StringDecode(title)
        super.setTitle(title)
    }

    /**
     * Both return the activity itself.
     */
    fun getActivity(): FragmentActivity = this
    fun getContext(): FragmentActivity = this

}
