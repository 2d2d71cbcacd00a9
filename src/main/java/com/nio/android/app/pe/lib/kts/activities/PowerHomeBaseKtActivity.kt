/*
 * Base activity whose screens get a transparent status bar with dark icons, and whose saved state
 * is dropped unless supportRebuildData allows it. In onCreate it binds intent extras through
 * ParamsUtils, then runs initData and then initViews. It keeps the intent from onNewIntent in a
 * separate field instead of replacing the activity's intent, so getActiveIntent prefers the newest
 * one. It implements IUIContext directly and returns itself as the delegate.
 */
package com.nio.android.app.pe.lib.kts.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager
import com.nio.android.app.pe.lib.kts.exts.global.logError
import com.nio.android.app.pe.lib.kts.param.ParamsUtils
import com.nio.android.app.pe.lib.kts.start.StartActivityForResultHelper
import com.nio.lego.widget.core.base.BaseCoreActivity2

/**
 * 屏蔽官方的setIntent方法
 */
abstract class PowerHomeBaseKtActivity : BaseCoreActivity2(), IUIContext {
    /**
     * Only onNewIntent assigns this, and it stays null until a new intent arrives; getIntent keeps
     * returning the launch intent because setIntent is never called here.
     */
    private var newIntent: Intent? = null
    override fun initImmersionBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT
        // 状态栏使用深色文字
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }




    override val currentFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val rootView: View?
        get() = window?.decorView


     override fun isFinished(): Boolean {
         return  isFinishing
     }


    abstract fun initViews()


    /**
     * 是否在onCreate中通过ParamsUtils绑定intent参数
     */
    open fun shouldParseIntent(): Boolean {
        return true
    }

    abstract fun initData(savedInstanceState: Bundle?)


    /**
     * 优先返回onNewIntent收到的intent
     */
    fun getActiveIntent(): Intent {
        // Example: launched with A and later given B through onNewIntent, this returns B, while
        // intent still returns A.
        return newIntent ?: intent
    }

    fun getNewIntent(): Intent? {
        return newIntent
    }

    /**
     * 模板化页面，页面重建屏蔽，如有特殊需求自己设置
     */
    open fun supportRebuildData(): Boolean {
        return false
    }

    fun bindParams() {
        // Binds from the intent received in onNewIntent, not the launch intent; it passes null if
        // onNewIntent has not run yet.
        ParamsUtils.bindActivity(this, newIntent)
    }

    override fun getKtActivity(): PowerHomeBaseKtActivity = this

    @Deprecated(
        "见addBackPressedCallback",
        replaceWith = ReplaceWith("addBackPressedCallback", "UIContextExtKt.addBackPressedCallback")
    )
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override val realDelegate: PowerHomeBaseKtActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // With supportRebuildData false, which is the default, the saved state is discarded, so
        // both super.onCreate and initData get null and a recreated screen starts fresh.
        val mSavedInstanceState =
            savedInstanceState.takeIf { supportRebuildData() }
        super.onCreate(mSavedInstanceState)
        // Checked after super.onCreate so finish runs on a created activity; on this path neither
        // initData nor initViews runs for the instance.
        if (StartActivityForResultHelper.isUnclaimedResult(intent)) {
            "基于回调式的result不支持页面重建，所以关闭当前页面${this}".logError()
            finish()
            return
        }
        if (shouldParseIntent()) {
            ParamsUtils.bindActivity(this, intent)
        }
        // initData runs before initViews, so view setup can use the fields initData prepares.
        initData(mSavedInstanceState)
        initViews()
    }

    /**
     * 储存最新的intent
     */
    override fun onNewIntent(newIntent: Intent?) {
        // Stored before super.onNewIntent so anything the superclass triggers already sees the new
        // intent through getActiveIntent.
        this.newIntent = newIntent
        super.onNewIntent(newIntent)
    }

    @Deprecated(
        "和重建差不多，persistentState是可以保留到系统重启后，当然你必须要单独做好适配",
        replaceWith = ReplaceWith("super.onCreate(savedInstanceState)")
    )
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    @RequiresApi(value = 9999)
    @Deprecated(
        "请不要随意修改intent",
        replaceWith = ReplaceWith("currentIntent、newIntent")
    )
    override fun setIntent(newIntent: Intent?) {
        super.setIntent(newIntent)
    }
}
