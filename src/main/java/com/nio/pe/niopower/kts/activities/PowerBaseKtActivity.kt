/*
 * Base activity for Kotlin screens. In onCreate it handles the saved state and drops
 * callback-style result launches. It then binds intent parameters through ParamsUtils and calls
 * the subclass hooks initState and initView, in that order. It records any Intent from
 * onNewIntent, and currentIntent prefers that one over the launch Intent. It implements IUIContext
 * by pointing at itself, its support fragment manager and its decor view. Layout resources are
 * inflated against wrapper and then passed on with the view's own layout params.
 */
package com.nio.pe.niopower.kts.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.nio.lego.widget.core.base.BaseCoreActivity2
import com.nio.pe.niopower.kts.exts.global.showErrorToast
import com.nio.pe.niopower.kts.start.StartActivityForResultHelper
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.ui.wrapper
import com.nio.pe.niopower.kts.utils.param.ParamsUtils

/**
 * 自定义kt的基类组件
 */
abstract class PowerBaseKtActivity : BaseCoreActivity2(), IUIContext {

    /**
     * Makes the window draw its own system bar background with a transparent status bar, so
     * content can show beneath it.
     */
    override fun initImmersionBar() {
        getActivity().let {
            //设置共同沉浸状态栏
            it.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            it.window.statusBarColor = Color.TRANSPARENT
            // Assigning systemUiVisibility replaces every existing flag, leaving only the
            // light-status-bar flag, which asks for dark status bar icons.
            it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 进入页面时是否自动绑定参数
     */
    open fun shouldApplyParams() = true


    /**
     * Returning false makes onCreate pass null to super and to initState, so any saved instance
     * state is thrown away.
     */
    open fun supportRebuildData(): Boolean {
        return false
    }

    /**
     * 当前最新IntentData
     */
    val currentIntent: Intent
        get() = this.newIntent ?: intent


    /**
     * onNewIntent传入的最新Intent
     */
    var newIntent: Intent? = null
        private set

    /**
     * 使用最新的Intent重新绑定参数
     */
    fun applyNewIntentParams() {
        // Binds from the Intent recorded in onNewIntent rather than from the launch Intent,
        // because onNewIntent here does not replace the activity's intent.
        ParamsUtils.bindActivity(this, newIntent)
    }

    override val currentFragmentManager: FragmentManager
        get() = supportFragmentManager

    override val rootView: View?
        get() = window?.decorView

    /**
     * True both while the activity is finishing and once its lifecycle has reached DESTROYED.
     */
    override fun isFinished(): Boolean {
        return isFinishing || lifecycle.currentState == Lifecycle.State.DESTROYED
    }

    //不支持重建数据时丢弃savedInstanceState
    override fun onCreate(savedInstanceState: Bundle?) {
        // For example, with supportRebuildData() false, a non-null savedInstanceState after
        // process death still becomes null here.
        val state = if (supportRebuildData()) savedInstanceState else null
        super.onCreate(state)
        // Checks the launch Intent, not currentIntent.
        if (StartActivityForResultHelper.isUnregisteredResult(intent)) {
            //回调式的result无法在重建后恢复，直接关闭页面
            showErrorToast("基于回调式的result不支持页面重建，所以关闭当前页面$this")
            finish()
            return
        }
        // Parameters are bound before initState and initView run, so both hooks can read the bound
        // values.
        if (shouldApplyParams()) {
            ParamsUtils.bindActivity(this, intent)
        }
        initState(state)
        initView()
    }

    /**
     * 记录最新的Intent，供[currentIntent]使用
     *
     * @param intent
     */
    override fun onNewIntent(intent: Intent) {
        // Stored before calling super, so code reached from super.onNewIntent already sees the new
        // currentIntent.
        this.newIntent = intent
        super.onNewIntent(intent)
    }

    /**
     * 重载activity自带的
     */
    @Deprecated(
        message = "请不要随意修改intent", replaceWith = ReplaceWith(
            "currentIntent、newIntent"
        ), level = DeprecationLevel.WARNING
    )
    /**
     * Lint checks for RequiresApi will flag any caller, because no device reports API level 9999.
     */
    @RequiresApi(9999)
    override fun setIntent(intent: Intent?) {
        super.setIntent(intent)
    }

    /**
     * 和重建差不多，persistentState是可以保留到系统重启后，当然你必须要单独做好适配
     */
    @Deprecated(
        message = "和重建差不多，persistentState是可以保留到系统重启后，当然你必须要单独做好适配",
        replaceWith = ReplaceWith("super.onCreate(savedInstanceState)")
    )
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    @Deprecated(
        message = "见addBackPressedCallback",
        replaceWith = ReplaceWith("addBackPressedCallback", "UIContextExtKt.addBackPressedCallback")
    )
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override val ktActivity: PowerBaseKtActivity
        get() = this

    override val realDelegate: PowerBaseKtActivity
        //防止再次的委托
        get() = this

    /**
     * 初始化页面状态
     */
    abstract fun initState(savedInstanceState: Bundle?)

    /**
     * 初始化页面视图
     */
    abstract fun initView()

    /**
     * 统一管理布局的装载，不附加到父布局
     */
    final override fun setContentView(layoutResID: Int) {
        // Passing wrapper as the parent with attachToRoot false keeps the root's XML layout_width
        // and layout_height as real LayoutParams without attaching the view.
        val rootView = layoutInflater.inflate(
            layoutResID,
            wrapper,
            false
        )
        setContentView(rootView)
    }

    final override fun setContentView(view: View) {
        // Forwards the view's own params, which may be null for a view built in code.
        setContentView(view, view.layoutParams)
    }

    override fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams?) {
        super.setContentView(view, layoutParams)
    }
}
