/*
 * A dialog that acts as its own lifecycle owner, ViewModel store and IUIContext, and mirrors the
 * lifecycle of parentUI. The constructor registers an observer on the parent's lifecycle. onCreate
 * then moves the dialog's registry to CREATED and runs onInitContent. onStart, show and the
 * parent's ON_RESUME raise it to RESUMED, and dismiss and onStop lower it again. The parent's
 * ON_DESTROY dismisses the dialog, destroys the registry and clears the store. Content goes in
 * only through setContentView(View), which turns the root's FrameLayout params into window size,
 * gravity and container padding. Activity starts and result registration go through parentUI.
 */
package com.nio.android.app.pe.lib.kts.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.nio.android.app.pe.lib.R
import com.nio.android.app.pe.lib.kts.activities.IUIContext
import com.nio.android.app.pe.lib.kts.activities.UIVBLazyDelegate
import com.nio.android.app.pe.lib.kts.exts.global.DebugThrowException
import com.nio.lego.lib.core.AppContext

/**
 * dialog 基类，且有自己的ui上下文，支持使用[IUIContext]的扩展能力，
 *
 * 生命周期与 [parentUI] 关联
 */
abstract class PowerHomeBaseKtDialog(
    val parentUI: IUIContext,
    @StyleRes themeRes: Int = R.style.PowerHomeCustomDialog
) :
    Dialog(parentUI.ktActivity, themeRes), LifecycleOwner, ViewModelStoreOwner, IUIContext {
    /**
     * Stamped in show and read by isInDebounceWindow; the initial 0 means the window has already
     * passed.
     */
    private var lastShowTime: Long = 0
    var contentRoot: View? = null
        private set
    @StyleRes
    var themeRes: Int = 0
        set(value) {
            field = value
            window!!.setWindowAnimations(field)
        }

    /**
     * Becomes true only after onInitContent has returned inside onCreate.
     */
    var created = false
        private set

    /**
     * When true, cancel calls made within 500 ms of show are ignored.
     */
    var debounceEnabled = false

    private val modelStore = ViewModelStore()

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Inside this object, lifecycle resolves to the dialog's own registry. So pause, resume and
     * stop are forwarded only while the dialog is showing and after onCreate has moved the
     * registry to CREATED.
     */
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        this@PowerHomeBaseKtDialog.lifecycleRegistry.handleLifecycleEvent(
                            Lifecycle.Event.ON_RESUME
                        )
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        this@PowerHomeBaseKtDialog.lifecycleRegistry.handleLifecycleEvent(
                            Lifecycle.Event.ON_PAUSE
                        )
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        this@PowerHomeBaseKtDialog.lifecycleRegistry.handleLifecycleEvent(
                            Lifecycle.Event.ON_STOP
                        )
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // Dismissing first removes the window and dispatches ON_PAUSE before the
                    // registry is destroyed.
                    dismiss()
                    //set my lifecycle to the ON_DESTROY state
                    if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                        this@PowerHomeBaseKtDialog.lifecycleRegistry.handleLifecycleEvent(
                            Lifecycle.Event.ON_DESTROY
                        )
                    }
                    // The store is cleared whether or not a destroy event was dispatched.
                    modelStore.clear()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Skips the parent's and the activity's lifecycles. Any other lifecycle drives the same
     * observer, so its ON_DESTROY also dismisses this dialog and clears its store.
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        if (lifecycle == parentUI.lifecycle || lifecycle == ktActivity.lifecycle) {
            return
        }
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun cancel() {
        if (isInDebounceWindow()) {
            return
        }
        cancelInternal()
    }

    /**
     * Override hook that cancels without the debounce check.
     */
    open fun cancelInternal() {
        super.cancel()
    }

    override fun dismiss() {
        // ON_PAUSE takes RESUMED down to STARTED; super.dismiss then leads to onStop, which lowers
        // the registry to CREATED.
        if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        super.dismiss()
    }

    @Deprecated(
        "暂不支持",
        ReplaceWith("setContentView(view)")
    )
    @RequiresApi(999)
    override fun setContentView(layoutResID: Int) {
    }

    @Deprecated(
        "暂不支持",
        ReplaceWith("setContentView(view)")
    )
    @RequiresApi(999)
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
    }

    /**
     * 初始化内容。在dialog创建的时候立即执行
     */
    abstract fun onInitContent()

    override val currentFragmentManager: FragmentManager
        get() = parentUI.currentFragmentManager

    override fun getKtActivity(): FragmentActivity {
        return parentUI.ktActivity
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun getViewModelStore(): ViewModelStore {
        return modelStore
    }

    override val rootView: View?
        get() = this.contentRoot

    override fun isFinished(): Boolean {
        return parentUI.isFinished()
    }

    /**
     * The flag is recorded because the container's outside-click listener checks it.
     */
    override fun setCancelable(flag: Boolean) {
        this.cancelableFlag = flag
        super.setCancelable(flag)
    }

    /**
     * Makes the platform's nullable window non-null and throws if none exists.
     */
    override fun getWindow(): Window {
        return super.getWindow()!!
    }

    var cancelableFlag = true
        private set
    var cancelOnTouchOutsideFlag = true
        private set


    /**
     * Final so subclasses put their setup in onInitContent. ON_CREATE is dispatched before content
     * is built, so observers already see CREATED.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(savedInstanceState)
        onInitContent()
        created = true

    }

    public override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    /**
     * Guarded so a stop before creation does not push the registry.
     */
    public override fun onStop() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        super.onStop()
    }

    var dimAmount: Float = 0.4f
        set(value) {
            field = value
            window!!.setDimAmount(value)
        }

    /**
     * Init blocks and property initializers run in textual order, so this block must stay below
     * lifecycleObserver and dimAmount; above them it would use uninitialised fields.
     */
    init {
        dimAmount = 0.4f
        // 以当前保存的值重新应用窗口动画
        this.themeRes = this.themeRes
        // Android requires window features to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // LifecycleRegistry replays events up to the parent's current state. With a RESUMED
        // parent, ON_CREATE, ON_START and ON_RESUME arrive at once, and ON_RESUME is ignored
        // because the dialog is not showing.
        parentUI.lifecycle.addObserver(lifecycleObserver)

    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        this.cancelOnTouchOutsideFlag = cancel
        super.setCanceledOnTouchOutside(cancel)
    }

    /**
     * The root's layoutParams must be FrameLayout.LayoutParams, as they are when the view is
     * inflated against a FrameLayout without attaching; otherwise the cast throws.
     */
    override fun setContentView(view: View) {
        this.contentRoot = view
        (this.rootView ?: throw IllegalStateException("this $this not attached to an rootView.")).isClickable = true
        val params = (this.rootView
            ?: throw IllegalStateException("this $this not attached to an rootView.")).layoutParams as FrameLayout.LayoutParams
        super.setContentView(
            view,
            FrameLayout.LayoutParams(params.width, params.height)
        )
        window!!.attributes.run {
            // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) are copied. A fixed width such as 300
            // leaves the window width unchanged, and the view keeps its 300 through the new
            // params.
            this.width = params.width.takeIf { it == -2 || it == -1 } ?: this.width

            this.height =
                params.height.takeIf { it == -2 || it == -1 } ?: this.height

            this.gravity = params.gravity
            // After super.setContentView the root has a parent. The margins become padding on that
            // parent, because the params given to super carry none; a topMargin of 40 becomes top
            // padding of 40.
            val container = (this@PowerHomeBaseKtDialog.rootView
                ?: throw IllegalStateException("this ${this@PowerHomeBaseKtDialog} not attached to an rootView.")).parent as ViewGroup
            container.setPadding(
                params.marginStart,
                params.topMargin,
                params.marginEnd,
                params.bottomMargin
            )
            // Calls dismiss rather than cancel, so a tap outside bypasses the debounce, and it
            // does so only when both flags are true.
            container.setOnClickListener {
                if (cancelOnTouchOutsideFlag && cancelableFlag) {
                    dismiss()
                }
            }
            // Reassigning the attributes makes the window apply the changed fields.
            window!!.attributes = this
        }

    }

    override fun show() {
        if(isShowing){
            return
        }
        // Stamped before the state check, so a refused show still restarts the debounce window.
        lastShowTime = System.currentTimeMillis()
        // Every state except DESTROYED is at least INITIALIZED, so only a destroyed parent blocks
        // showing: debug builds throw and other builds return silently.
        if (!parentUI.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            //测试环境下抛出异常,运行环境下让其忽略即可
            if (AppContext.isDebug()) {
                throw DebugThrowException("无法show，当前state：${parentUI.lifecycle.currentState}", null)
            }
            return
        }
        super.show()
        // When the parent is not resumed, the dialog stays at STARTED until the parent's ON_RESUME
        // reaches the observer.
        if (parentUI.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    /**
     * Activity starts and result registrations go to parentUI, so results arrive there.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        this.parentUI.startActivity(intent, options)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        this.parentUI.startActivityForResult(intent, requestCode, options)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return parentUI.registerForActivityResult(contract, callback)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return parentUI.registerForActivityResult(contract, registry, callback)
    }

    override val realDelegate: PowerHomeBaseKtDialog
        get() = this

    /**
     * With debounce on, a show at t=1000 and a cancel at 1300 gives 300 < 500, so the cancel is
     * ignored; a cancel at 1600 proceeds.
     */
    fun isInDebounceWindow() = debounceEnabled && (System.currentTimeMillis() - lastShowTime) < 500

    companion object {
        /**
         * Builds an anonymous dialog whose binding is obtained through UIVBLazyDelegate and handed
         * to onDialogCreate from onInitContent, which runs during onCreate.
         */
        fun <T : ViewBinding> create(
            ui: IUIContext,
            inflateCall: (LayoutInflater, ViewGroup, Boolean) -> T,
            show: Boolean = false,
            onDialogCreate: (PowerHomeBaseKtDialog, T) -> Unit
        ): PowerHomeBaseKtDialog {
            val dialog = object : PowerHomeBaseKtDialog(ui) {
                private val binding: T by UIVBLazyDelegate(this, inflateCall)
                override fun onInitContent() {
                    onDialogCreate(this, binding)
                }
            }
            if (show) {
                dialog.show()
            }
            return dialog
        }

        /**
         * Inflates eagerly in the anonymous class's init, using a throwaway FrameLayout as parent
         * so the root gets FrameLayout.LayoutParams. setContentView then runs before onCreate,
         * after the base init has requested the window feature.
         */
        fun <T : ViewBinding> createBottom(
            ui: IUIContext,
            inflateCall: (LayoutInflater, ViewGroup, Boolean) -> T,
            show: Boolean = false,
            onDialogCreate: (PowerHomeBaseBottomDialog, T) -> Unit
        ): PowerHomeBaseBottomDialog {
            val dialog = object : PowerHomeBaseBottomDialog(ui) {
                val binding: T
                override fun onInitContent() {
                    onDialogCreate(this, binding)
                }

                init {
                    val frameLayout = FrameLayout(parentUI.ktActivity)
                    // This local binding shadows the property, which is assigned once from it
                    // below.
                    val binding: T = inflateCall(layoutInflater, frameLayout, false)
                    setContentView(binding.root)
                    this.binding = binding
                }
            }
            if (show) {
                dialog.show()
            }
            return dialog
        }
    }
}
