/*
 * Puts an Activity or Fragment behind one interface that combines lifecycle, ViewModelStore and
 * activity-result registration. It also adds LiveData observation helpers bound to the context
 * itself. ActivityUIContextWrapper implements it for a FragmentActivity by forwarding its members
 * to that activity. wrapActivity is the factory for that wrapper.
 */
package com.nio.pe.niopower.kts.ui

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.nio.pe.niopower.kts.exts.obs.observeAllWhenActive
import com.nio.pe.niopower.kts.ld.ILiveData

/**
 * 具备ui的通用基础操作
 */
interface IUIContext : IUIFieldCompatible, LifecycleOwner, ViewModelStoreOwner,
    ActivityResultCaller {

    /**
     * Activity原方法，如果是Fragment，则是其host
     */
    fun setContentView(view: View)

    /**
     * Redeclares the ActivityResultCaller overloads as abstract, so every implementation must
     * supply both.
     */
    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>

    override fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>

    /**
     * Usable only with an IUIContext as receiver; it passes this context as the LifecycleOwner, so
     * callers never pass an owner themselves.
     */
    fun <T> ILiveData<T>.observeThis(observer: Observer<T>) {
        observe(this@IUIContext, observer)
    }

    /**
     * Hands this context as the owner to observeAllWhenActive and passes obs through unchanged.
     */
    fun <T> ILiveData<T>.observerAllWhenActiveThis(
        obs: (Observer<T>, List<T?>) -> Unit
    ) {
        observeAllWhenActive(this@IUIContext, obs)
    }

    val currentFragmentManager: FragmentManager

    val ktActivity: FragmentActivity

    fun isFinished(): Boolean

    val rootView: View?

    /**
     * activity自带跳转
     */
    fun startActivity(intent: Intent?, options: Bundle? = null)

    @Deprecated(message = "建议使用registerForActivityResult")
    fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle? = null)

    /**
     * The object the context stands for; the activity wrapper narrows its type to
     * FragmentActivity.
     */
    val realDelegate: Any


    class ActivityUIContextWrapper(private val ui: FragmentActivity) : IUIContext {

        override val realDelegate: FragmentActivity
            get() = ui

        override fun getContext(): FragmentActivity = ui

        override val currentFragmentManager: FragmentManager
            get() = ui.supportFragmentManager

        override val ktActivity: FragmentActivity
            get() = ui

        override fun getLayoutInflater(): LayoutInflater = ui.layoutInflater

        override fun getLifecycle(): Lifecycle = ui.lifecycle

        /**
         * Null when the activity has no window.
         */
        override val rootView: View?
            get() = ui.window?.decorView

        override fun getViewModelStore(): ViewModelStore = ui.viewModelStore

        override fun isFinished(): Boolean {
            // True once finishing has begun, even while the lifecycle is still STARTED or RESUMED,
            // or once the lifecycle has reached DESTROYED.
            return ui.isFinishing || ui.lifecycle.currentState == Lifecycle.State.DESTROYED
        }

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {
            return ui.registerForActivityResult(contract, callback)
        }

        override fun <I, O> registerForActivityResult(
            contract: ActivityResultContract<I, O>,
            registry: ActivityResultRegistry,
            callback: ActivityResultCallback<O>
        ): ActivityResultLauncher<I> {
            return ui.registerForActivityResult(contract, registry, callback)
        }

        override fun setContentView(view: View) {
            ui.setContentView(view)
        }

        override fun startActivity(intent: Intent?, options: Bundle?) {
            ui.startActivity(intent, options)
        }

        override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
            ui.startActivityForResult(intent, requestCode, options)
        }

        override fun toString(): String {
            // super here is Any's identity string, followed by the wrapped activity's own
            // toString.
            return "${super.toString()},delegate:$realDelegate"
        }
    }

    /**
     * Returns the receiver itself; nothing is wrapped or copied.
     */
    fun toUIContext(): IUIContext {
        return this
    }

    companion object {
        /**
         * Builds a new wrapper on each call, so two calls for one activity give two distinct
         * objects.
         */
        fun wrapActivity(activity: FragmentActivity): IUIContext {
            return ActivityUIContextWrapper(activity)
        }
    }
}
