/*
 * A bottom sheet dialog that is also its own LifecycleOwner, ViewModelStoreOwner and IUIContext,
 * and hands activity starts, result registration and fragment access to the host UI. Its
 * LifecycleRegistry advances on the dialog's own onCreate, onStart, dismiss and onStop. Host
 * resume, pause and stop are forwarded only while the dialog is showing. Host destroy dismisses
 * the dialog and clears its view models. setContentView copies the content's size and gravity onto
 * the window and turns margins into padding on the parent, which cancels the dialog when clicked.
 * An optional guard drops cancel calls for 500 ms after show.
 */
package com.nio.pe.niopower.kts.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.ui.wrapper

/**
 * The window context is ui.ktActivity, and subclasses build their views in initContent.
 */
abstract class PowerBaseBottomDialog(
    ui: IUIContext,
    @StyleRes themeResId: Int = R.style.PowerHomeCustomBottomDialog
) : BottomSheetDialog(
    ui.ktActivity,
    themeResId

), LifecycleOwner, ViewModelStoreOwner, IUIContext {

    /**
     * Host context: the source of forwarded lifecycle events and the target of every start and
     * result-registration call made on this dialog.
     */
    val parentUI: IUIContext = ui

    private var dimAmount = 0.4f

    //为了获取动画style，否则无法动画显示
    @StyleRes
    private var animationStyle: Int = 0


    private var contentView: View? = null

    /**
     * Set only after initContent returns, so isCreated tells whether the content has been built.
     */
    private var created = false

    /**
     * Cleared only on host ON_DESTROY, not on dismiss, so view models survive a dismiss followed
     * by another show.
     */
    private val viewModelStore: ViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = viewModelStore
    private val lifecycleRegistry = LifecycleRegistry(this)

    //是否允许点击外部以取消dialog，只支持整个页面的，不支持内部区域
    private var canceledOnTouchOutside = true
    private var cancelable = true

    //不允许立刻取消的时间范围，防止各种事件、生命周期等原因导致立刻取消，出现bug；
    private var cancelGuardEnabled = false
    /**
     * Written by show and read by isWithinCancelGuard. It stays 0 until the first show, so the
     * guard has no effect before that.
     */
    private var showTimeMillis: Long = 0

    //把宿主的生命周期事件同步到dialog自己的生命周期
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner, event: Lifecycle.Event
        ) {
            when (event) {

                Lifecycle.Event.ON_CREATE -> {
                    //后续使用时在处理


                }

                Lifecycle.Event.ON_START -> {
                    //后续使用时在处理


                }

                Lifecycle.Event.ON_RESUME -> {
                    // isAtLeast(CREATED) is false once the registry is DESTROYED, so a destroyed
                    // dialog never moves back to RESUMED.
                    if (isShowing && (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {


                    //这里注意，会导致dialog显示正在显示，但是生命周期已经到最后了，但是没有销毁掉，所以添加判断防止修改了最后状态
                    if (isShowing && (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                }

                Lifecycle.Event.ON_STOP -> {

                    if (isShowing && (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    //不能设置canceledOnTouchOutside或者cancelable，因为要被回调里面处理，所以销毁这一步直接给dismiss就ok
                    dismiss()
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    }
                    viewModelStore.clear()
                }

                else -> {
                    //不处理
                }
            }
        }
    }

    /**
     * Pushes the field defaults onto the window, hides the title and starts mirroring the host
     * lifecycle.
     */
    init {
        setDimAmount(dimAmount)
        setAnimationStyle(animationStyle)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //监听宿主生命周期，完全适配窗口
        parentUI.lifecycle.addObserver(lifecycleObserver)
        getWindow().setDimAmount(dimAmount)
    }

    /**
     * 监听外部的生命周期，无法完全适配
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        // The host UI's lifecycle is already observed from init and show. Any other lifecycle
        // added here sends its events through the same observer.
        if (lifecycle != parentUI.lifecycle && lifecycle != ktActivity.lifecycle) {
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry
    override val rootView: View?
        get() = contentView


    /**
     * 防止多处触发取消，
     */
    override fun cancel() {
        // While the guard is active, the call is silently dropped, so no cancel listener runs and
        // the dialog stays open.
        if (isWithinCancelGuard()) {
            return
        }
        cancelInternal()
    }

    /**
     * Bypasses the cancel guard.
     */
    fun cancelInternal() {
        super.cancel()
    }


    override fun dismiss() {
        if (isShowing) {
            // Sends ON_PAUSE before the window closes. ON_STOP follows when Dialog.dismiss calls
            // onStop.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
        super.dismiss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {

        // The registry reaches CREATED before super.onCreate and initContent, so initContent can
        // already use this dialog as a LifecycleOwner.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(savedInstanceState)
        initContent()
        created = true
    }

    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    override fun onStop() {
        // Skips the event if host ON_DESTROY has already destroyed the registry.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        super.onStop()
        // A dismissed dialog gets no host events until show adds the observer again.
        parentUI.lifecycle.removeObserver(lifecycleObserver)
    }

    fun setAnimationStyle(@StyleRes animation: Int) {
        this.animationStyle = animation
        // Applied immediately to the window; the field only backs getAnimationStyle.
        getWindow().setWindowAnimations(animation)
    }

    fun setDimAmount(amount: Float) {
        dimAmount = amount
        getWindow().setDimAmount(amount)
    }

    override fun <I : Any?, O : Any?> registerForActivityResult(
        contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return parentUI.registerForActivityResult(contract, callback)
    }

    final override fun setContentView(layoutResID: Int) {
        // wrapper is used only so the XML layout attributes become real layout params; the view is
        // not attached to it.
        val view: View = layoutInflater.inflate(layoutResID, wrapper, false)
        setContentView(view)
    }


    final override fun setContentView(view: View) {
        // The view's own params may be null; the three-argument overload supplies a default.
        setContentView(view, view.layoutParams)
    }

    private fun dismissOnOutsideClick(view: View) {

        // cancel(), so the cancel guard and the cancel listeners apply.
        if (canceledOnTouchOutside && cancelable) {
            cancel()
        }
    }

    abstract fun initContent()


    override fun isFinished(): Boolean = parentUI.isFinished()

    override fun startActivity(intent: Intent?, options: Bundle?) {
        parentUI.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        parentUI.startActivityForResult(intent, requestCode, options)
    }

    override val currentFragmentManager: FragmentManager
        get() = parentUI.currentFragmentManager

    override val ktActivity: FragmentActivity
        get() = parentUI.ktActivity

    override fun <I : Any?, O : Any?> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {

        return parentUI.registerForActivityResult(contract, registry, callback)
    }


    /**
     * Callers that ask an IUIContext for its delegate get this dialog rather than the host.
     */
    override val realDelegate: PowerBaseBottomDialog
        get() = this

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentView = view

        //一定要添加，否则点击穿透
        view.isClickable = true
        //根据view的情况调整自己的view适配
        val originParam = params ?: view.layoutParams ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //使用父布局的虚约束，解决内部为match_parent的问题
        val adaptParam: FrameLayout.LayoutParams = originParam as? FrameLayout.LayoutParams
            ?: wrapper.generateLayoutParams(originParam)

        // Only width and height reach the content view. Margins go to the parent's padding and
        // gravity goes to the window.
        super.setContentView(view, FrameLayout.LayoutParams(adaptParam.width, adaptParam.height))
        //根据params的情况设置，不完善，但是大部分情况够用
        val windowLp = getWindow().attributes
        // Only MATCH_PARENT or WRAP_CONTENT is copied to the window. A fixed width such as 300
        // leaves the window width as it was, and only the view is 300 wide.
        when (adaptParam.width) {
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                windowLp.width = adaptParam.width
            }
        }
        when (adaptParam.height) {
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT -> {
                windowLp.height = adaptParam.height
            }
        }

        windowLp.gravity = adaptParam.gravity

        //这里外部包一层，解决高度match_parent的问题，支持margin的配置
        (view.parent as ViewGroup).apply {
            // A start margin of 16 becomes 16 of padding. The view is clickable and takes its own
            // taps, so only taps in that band reach the parent's listener.
            setPadding(
                adaptParam.marginStart,
                adaptParam.topMargin,
                adaptParam.marginEnd,
                adaptParam.bottomMargin
            )
            //可以点击空白处取消，支持设置的范围是整个页面，不支持内部区域
            setOnClickListener {
                dismissOnOutsideClick(it)
            }
        }

        // Reassigned so the changed width, height and gravity are applied to the window.
        getWindow().attributes = windowLp
    }


    fun isCancelable(): Boolean {
        return cancelable
    }

    override fun setCancelable(flag: Boolean) {
        // Kept locally so dismissOnOutsideClick and isCancelable can read it.
        this.cancelable = flag
        super.setCancelable(flag)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        // Kept locally so dismissOnOutsideClick and isCanceledOnTouchOutside can read it.
        this.canceledOnTouchOutside = cancel
        super.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    fun isCreated(): Boolean {
        return created
    }

    fun getAnimationStyle(): Int {
        return animationStyle
    }

    fun getContentView(): View? {
        return contentView
    }

    override fun getWindow(): Window {
        // Asserted non-null; a dialog without a window throws here.
        return super.getWindow()!!
    }

    fun getDimAmount(): Float {
        return dimAmount
    }

    fun setCancelGuardEnabled(enabled: Boolean) {
        this.cancelGuardEnabled = enabled
    }

    fun isCancelGuardEnabled() = cancelGuardEnabled

    fun isWithinCancelGuard(): Boolean {

        // Example with the guard enabled: shown at t, a cancel at t+300 is ignored and a cancel at
        // t+600 goes through.
        return cancelGuardEnabled && (System.currentTimeMillis() - showTimeMillis) < 500
    }

    override fun show() {

        // A repeated show returns early, so showTimeMillis keeps the first show's time.
        if (isShowing) {
            return
        }

        showTimeMillis = System.currentTimeMillis()

        val wState = parentUI.lifecycle.currentState
        // Only a DESTROYED host fails this check.
        if (wState.isAtLeast(Lifecycle.State.INITIALIZED)) {

            // Re-adds the observer that onStop removed. LifecycleRegistry replays past events to a
            // newly added observer, but isShowing is still false here, so the replay is not
            // forwarded.
            parentUI.lifecycle.addObserver(lifecycleObserver)
            super.show()
            // super.show has already run onCreate and onStart, so a resumed host brings the dialog
            // to RESUMED.
            if (parentUI.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
               lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        } else {
            val msg = "无法show，当前state：$wState"
            // In debug builds a destroyed host throws; otherwise the show is skipped with no
            // error.
            if (AppContext.isDebug()) {
                throw DebugThrowException(msg, null)
            }
        }


    }
}
