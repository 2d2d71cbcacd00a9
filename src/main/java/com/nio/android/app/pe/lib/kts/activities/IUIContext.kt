/*
 * Gives activity-like screens one interface for lifecycle, view-model store, activity results,
 * content view and navigation, so shared code can drive any screen through it.
 * ActivityUIContextWrapper adapts a plain FragmentActivity by forwarding each member to it, while
 * classes that are already activities can implement the interface themselves. The LiveData helpers
 * tie observers to the screen's own lifecycle through this interface.
 */
package com.nio.android.app.pe.lib.kts.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.nio.android.app.pe.lib.kts.exts.obs.observeAllWhenActive

/**
 * UI的统一代理接口
 * kt-代理模式
 */
interface IUIContext : LifecycleOwner, ViewModelStoreOwner, ActivityResultCaller,
    IUIFieldOpt {

    fun isFinished(): Boolean

    /**
     * Can be null; the wrapper returns the window's decor view, or null when the activity has no
     * window.
     */
    val rootView: View?

    fun setContentView(view: View)

    /**
     * Uses this screen as the LifecycleOwner, so the observer receives values only while the
     * lifecycle is at least STARTED and is removed automatically on DESTROYED.
     */
    fun <T> LiveData<T>.observeThis(observer: Observer<T>) {
        observe(this@IUIContext, observer)
    }

    @Deprecated("建议使用registerForActivityResult")
    fun startActivityForResult(
        intent: Intent?,
        requestCode: Int,
        options: Bundle? = null
    )

    /**
     * options defaults to null; implementers pass it straight through to the activity call.
     */
    fun startActivity(
        intent: Intent?,
        options: Bundle? = null
    )

    val currentFragmentManager: FragmentManager

    /**
     * 转到真实的对象
     */
    val realDelegate: Any

    /**
     * Returns the same instance with no copy, useful when an implementer is held under a narrower
     * type.
     */
    fun toUIContext(): IUIContext = this

    fun <T> LiveData<T>.observerAllWhenActiveThis(
        skipIfInit: Boolean = false,
        obs: (observer: Observer<T>, changes: List<T?>) -> Unit
    ) {
        // Passes this screen as the owner, together with skipIfInit and the callback, on to
        // observeAllWhenActive.
        observeAllWhenActive(this@IUIContext, skipIfInit, obs)
    }

    companion object {
        /**
         * Makes a new wrapper on each call; the wrapper holds a strong reference to the activity.
         */
        fun wrapActivity(activity: FragmentActivity): IUIContext {
            return ActivityUIContextWrapper(activity)
        }
    }

    /**
     * Forwards every member to the wrapped activity and does not override equals, so two wrappers
     * of the same activity are not equal.
     */
    class ActivityUIContextWrapper(private val ui: FragmentActivity) : IUIContext {
        override fun isFinished(): Boolean = ui.isFinishing

        override fun setContentView(view: View) = ui.setContentView(view)

        @Suppress("DEPRECATION")
        override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) =
            ui.startActivityForResult(intent, requestCode, options)

        override fun startActivity(intent: Intent?, options: Bundle?) =
            ui.startActivity(intent, options)

        override val rootView: View?
            get() = ui.window?.decorView

        override val currentFragmentManager: FragmentManager
            get() = ui.supportFragmentManager

        override val realDelegate: FragmentActivity
            get() = ui

        /**
         * super.toString() is the wrapper's default Object string, followed by the activity's own
         * string.
         */
        override fun toString(): String = "${super.toString()},delegate:$realDelegate"

        override fun getKtActivity(): FragmentActivity = ui
        override fun getLayoutInflater(): LayoutInflater = ui.layoutInflater

        override fun getLifecycle(): Lifecycle = ui.lifecycle

        override fun getViewModelStore(): ViewModelStore = ui.viewModelStore

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> = ui.registerForActivityResult(contract, callback)

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> = ui.registerForActivityResult(contract, registry, callback)
    }

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>
}
