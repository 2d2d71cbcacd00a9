/*
 * Bottom sheet dialog that acts as its own IUIContext, with its own LifecycleRegistry and
 * ViewModelStore. Lifecycle events are fed from onCreate, onStart and onStop, and the teardown is
 * driven by parentObserver when parentUI is destroyed. Activity-level calls and fragment access
 * are passed straight to parentUI.
 */
package com.nio.android.app.pe.lib.kts.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nio.android.app.pe.lib.R
import com.nio.android.app.pe.lib.kts.activities.IUIContext

/**
 * Bottom-sheet form of [PowerHomeBaseKtDialog]: a ui context of its own whose lifecycle is created
 * and started with the sheet, stopped with it and destroyed with [parentUI]; activity calls go to
 * [parentUI].
 */
abstract class PowerHomeBaseBottomDialog(
    val parentUI: IUIContext,
    @StyleRes themeRes: Int = R.style.PowerHomeCustomBottomDialog
) : BottomSheetDialog(parentUI.ktActivity, themeRes), IUIContext {

    /**
     * Cleared only when parentUI is destroyed, not when the sheet is dismissed.
     */
    private val modelStore = ViewModelStore()
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Set only through the View overload of setContentView below; rootView is null until then.
     */
    private var contentRoot: View? = null

    /**
     * On parent destroy, dismiss() runs first, so a showing sheet goes through onStop and ON_STOP.
     * Then ON_DESTROY is sent, skipped when the registry never left INITIALIZED, and finally the
     * ViewModels are cleared.
     */
    private val parentObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
            if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
            modelStore.clear()
        }
    }

    init {
        // Must be requested before any content is set, hence in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Registered at construction, so even a sheet that was never shown is torn down with its
        // parent.
        parentUI.lifecycle.addObserver(parentObserver)
    }

    /**
     * 初始化内容。在dialog创建的时候立即执行
     */
    abstract fun onInitContent()

    /**
     * Final so ON_CREATE is always dispatched before super.onCreate; onInitContent runs last, with
     * the lifecycle already CREATED.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(savedInstanceState)
        onInitContent()
    }

    override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    override fun onStop() {
        // The guard keeps a late onStop after destruction from moving a DESTROYED registry back to
        // CREATED.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        super.onStop()
    }

    override fun setContentView(view: View) {
        contentRoot = view
        super.setContentView(view)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun getViewModelStore(): ViewModelStore = modelStore

    override fun getKtActivity(): FragmentActivity = parentUI.ktActivity

    override fun isFinished(): Boolean = parentUI.isFinished()

    override val rootView: View?
        get() = contentRoot

    override val currentFragmentManager: FragmentManager
        get() = parentUI.currentFragmentManager

    /**
     * The dialog itself is the delegate.
     */
    override val realDelegate: PowerHomeBaseBottomDialog
        get() = this

    /**
     * Activity starts and result registrations below all go through parentUI; the dialog keeps no
     * launchers of its own.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        parentUI.startActivity(intent, options)
    }

    @Deprecated("建议使用registerForActivityResult")
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        parentUI.startActivityForResult(intent, requestCode, options)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = parentUI.registerForActivityResult(contract, callback)

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> = parentUI.registerForActivityResult(contract, registry, callback)
}
