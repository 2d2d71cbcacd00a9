/*
 * A dialog base that is its own lifecycle owner, view-model store owner and UI context, passing
 * the fragment manager, activity, activity-result registration and activity starts on to the
 * parent UI it was built with. Its lifecycle registry moves with the dialog's own callbacks
 * (create, start, show, dismiss, stop). It also moves with an observer on the parent's lifecycle
 * and on any lifecycle given to bindLifecycle. That observer mirrors resume, pause and stop while
 * showing, and on destroy it dismisses, moves to DESTROYED and clears the view-model store.
 * Content size and gravity go to the window, content margins become container padding whose clicks
 * cancel, and an optional guard ignores cancel for 500 ms after show.
 */
package com.nio.pe.niopower.kts.dialog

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
import androidx.annotation.CallSuper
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
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.kts.exts.global.DebugThrowException
import com.nio.pe.niopower.kts.ui.IUIContext
import com.nio.pe.niopower.kts.ui.wrapper

/**
 * The dialog's context is the parent's activity, and the theme defaults to a custom dialog style.
 */
abstract class PowerBaseKtDialog(ui: IUIContext, @StyleRes themeResId: Int = R.style.PowerHomeCustomDialog) :
    Dialog(ui.ktActivity, themeResId), LifecycleOwner, ViewModelStoreOwner, IUIContext {
    private val viewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = viewModelStore
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Copies of the flags passed to Dialog, so they can be read back through the getters below and
     * checked by the container click listener.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true

    /** 是否启用防误触 **/
    var isGuardEnabled = false
    val isCancelable: Boolean
        get() = cancelable
    val isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside
    private var showStartTime = 0L
    /**
     * Example: with the guard on, a show at 1000 ms and a cancel at 1300 ms gives 300 < 500, so
     * the cancel is ignored; at 1600 ms it goes through.
     */
    val isRecentlyShown: Boolean
        get() = isGuardEnabled && (System.currentTimeMillis() - showStartTime < 500L)

    @get:StyleRes
    var windowAnimations: Int
        get() = window.attributes.windowAnimations
        set(value) {
            // The getter reads the live window attributes, so an unchanged value skips the window
            // call.
            if (windowAnimations == value) return
            window.setWindowAnimations(value)
        }
    var dimAmount: Float
        get() = window.attributes.dimAmount
        set(value) {
            if (dimAmount == value) return
            window.setDimAmount(value)
        }
    val parentUI: IUIContext = ui

    abstract fun onDialogCreate()

    override val realDelegate: PowerBaseKtDialog
        get() = this

    /**
     * Set only after onDialogCreate returns, so it is still false inside that callback.
     */
    var isCreated: Boolean = false
        private set

    override val currentFragmentManager: FragmentManager
        get() = parentUI.currentFragmentManager

    override val ktActivity: FragmentActivity
        get() = parentUI.ktActivity

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> =
        parentUI.registerForActivityResult(contract, callback)

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> =
        parentUI.registerForActivityResult(contract, registry, callback)

    override fun setCancelable(value: Boolean) {
        cancelable = value
        super.setCancelable(value)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        super.setCanceledOnTouchOutside(cancel)
    }

    /**
     * 绑定其他生命周期
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        // The parent's lifecycle is already observed from init, and the activity's lifecycle is
        // also excluded here.
        if (lifecycle == parentUI.lifecycle || lifecycle == ktActivity.lifecycle) {
            return
        }
        lifecycle.addObserver(dialogLifecycleObserver)
    }

    /**
     * ON_CREATE is raised before super.onCreate. The method is final so subclasses build their
     * content in onDialogCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(savedInstanceState)
        onDialogCreate()
        isCreated = true
    }

    @CallSuper
    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    @CallSuper
    override fun onStop() {
        // isAtLeast(CREATED) is false both while INITIALIZED and after DESTROYED, so ON_STOP is
        // only raised between those states.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        super.onStop()
    }

    @CallSuper
    override fun show() {
        // A repeat call returns before showStartTime is reset, so it does not extend the guard
        // window.
        if (isShowing) return
        showStartTime = System.currentTimeMillis()
        // isAtLeast(INITIALIZED) fails only for DESTROYED, so a dialog whose parent is destroyed
        // throws in debug builds and silently stays hidden otherwise. showStartTime is already
        // updated at this point.
        if (!parentUI.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            val message = "无法show，当前state：${parentUI.lifecycle.currentState}"
            if (AppContext.isDebug()) throw DebugThrowException(message, null)
            return
        }
        super.show()
        // If the parent is not resumed yet, the observer raises ON_RESUME later, when the parent
        // resumes.
        if (parentUI.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    @CallSuper
    override fun cancel() {
        // cancelInternal skips this guard and cancels directly.
        if (isRecentlyShown) return
        cancelInternal()
    }

    override fun dismiss() {
        // Only ON_PAUSE is raised here; ON_STOP follows from onStop, which Dialog calls while
        // dismissing.
        if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        super.dismiss()
    }

    open fun cancelInternal() {
        super.cancel()
    }

    var contentView: View? = null
        private set

    override val rootView: View?
        get() = contentView

    final override fun setContentView(layoutResId: Int) {
        // Inflating against wrapper with attachToRoot false gives the view layout params generated
        // by wrapper.
        setContentView(layoutInflater.inflate(layoutResId, wrapper, false))
    }

    final override fun setContentView(view: View) {
        setContentView(view, view.layoutParams)
    }

    @CallSuper
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentView = view
        // A clickable content view takes its own clicks, so only taps on the surrounding padding
        // reach the container's cancel listener.
        view.isClickable = true
        val sourceParams = params ?: view.layoutParams
        // Params that are not FrameLayout ones are converted through wrapper.generateLayoutParams.
        val layoutParams = sourceParams as? FrameLayout.LayoutParams ?: wrapper.generateLayoutParams(sourceParams)
        // Only width and height are kept for the content, because the margins become padding and
        // the gravity goes to the window.
        super.setContentView(view, FrameLayout.LayoutParams(layoutParams.width, layoutParams.height))
        val lpWindow = window.attributes
        // Only WRAP_CONTENT and MATCH_PARENT are copied. An exact width such as 300 px leaves the
        // window width unchanged and applies only to the content inside.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lpWindow.width = layoutParams.width
        }
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            lpWindow.height = layoutParams.height
        }
        lpWindow.gravity = layoutParams.gravity
        // The content's margins become padding of the window container; clicks on it count as outside clicks
        ((view.parent as ViewGroup).apply {
            // Example: marginStart 16 and bottomMargin 24 become start padding 16 and bottom
            // padding 24 on the container.
            setPadding(
                layoutParams.marginStart,
                layoutParams.topMargin,
                layoutParams.marginEnd,
                layoutParams.bottomMargin,
            )
            setOnClickListener {
                // This cancel still goes through the isRecentlyShown guard.
                if (canceledOnTouchOutside && cancelable) cancel()
            }
        })

        // The attributes are assigned back so the width, height and gravity changes take effect on
        // the window.
        window.attributes = lpWindow
    }

    override fun getWindow(): Window = super.getWindow()!!

    override fun isFinished(): Boolean = parentUI.isFinished()

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        parentUI.startActivityForResult(intent, requestCode, options)
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        parentUI.startActivity(intent, options)
    }

    /**
     * One observer instance is shared by the parent lifecycle and every bound lifecycle. Resume,
     * pause and stop are mirrored only while the dialog is showing and the registry is CREATED or
     * later.
     */
    private val dialogLifecycleObserver = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (isShowing && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Dismissing first lets ON_PAUSE be raised before ON_DESTROY. The view-model store
                // is cleared even if the registry never reached CREATED.
                dismiss()
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
                viewModelStore.clear()
            }
            else -> {

            }
        }
    }

    /**
     * Property initializers and init run in textual order, so this block must stay below
     * dialogLifecycleObserver, or addObserver would receive an uninitialized value.
     */
    init {
        cancelable = true
        canceledOnTouchOutside = true
        // These go through the property setters, so a theme that already has these values causes
        // no window call.
        dimAmount = 0.4F
        this.windowAnimations = 0
        // This runs before any subclass initializer, so it precedes the setContentView calls made
        // by the factories below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        ui.lifecycle.addObserver(dialogLifecycleObserver)
    }

    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry

    companion object {
        fun <T : ViewBinding> create(
            ui: IUIContext,
            inflateCall: (layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T,
            show: Boolean = false,
            onDialogCreate: (dialog: PowerBaseKtDialog, binding: T) -> Unit
        ): PowerBaseKtDialog {
            // The binding is inflated and set as content during construction, before show or
            // onCreate, and the callback receives it later from onDialogCreate.
            return object : PowerBaseKtDialog(ui) {
                private val binding = inflateCall(layoutInflater, wrapper, false).also {
                    setContentView(it.root)
                }

                override fun onDialogCreate() = onDialogCreate(this, binding)

            }.apply {
                // When show is false, the caller shows the returned dialog itself.
                if (show) show()
            }
        }

        fun <T : ViewBinding> createBottom(
            ui: IUIContext,
            inflateCall: (layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> T,
            show: Boolean = false,
            onDialogCreate: (dialog: PowerBaseBottomDialog, binding: T) -> Unit
        ): PowerBaseBottomDialog {
            return object : PowerBaseBottomDialog(ui) {
                private val binding = inflateCall(layoutInflater, wrapper, false).also {
                    setContentView(it.root)
                }

                /**
                 * For the bottom variant, the callback is attached to initContent instead of
                 * onDialogCreate.
                 */
                override fun initContent() = onDialogCreate(this, binding)
            }.apply {
                if (show) show()
            }
        }
    }
}
