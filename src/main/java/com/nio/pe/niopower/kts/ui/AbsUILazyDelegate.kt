/*
 * Provides a Lazy value tied to a UI lifecycle. It registers itself as a lifecycle observer when
 * constructed and builds the value on the main thread at first read through realInitializer. It
 * drops the value again on ON_DESTROY.
 */
package com.nio.pe.niopower.kts.ui

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 对应onCereate到onDestory期间
 */
abstract class AbsUILazyDelegate<T>(val ui: IUIContext) : Lazy<T>, Serializable,
    LifecycleEventObserver {

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE.INSTANCE

    init {
        ui.lifecycle.addObserver(this)
    }

    abstract fun realInitializer(): T

    private fun initializeValue() {
        if (!isInitialized() && ui.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            _value = realInitializer()
        }
    }

    final override val value: T
        get() {
            if (!isInitialized()) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    initializeValue()
                } else {
                    // From a background thread the read blocks until the main thread has run
                    // initializeValue, so realInitializer only ever runs on the main thread.
                    runBlocking(Dispatchers.Main) { initializeValue() }
                }
                // Reached when the lifecycle is already DESTROYED, because initializeValue then
                // skips realInitializer.
                if (!isInitialized()) {
                    throw IllegalStateException("不允许在super.onDestroy后调用")
                }
            }
            return _value as T
        }

    final override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE.INSTANCE

    open fun onEventStateChanged(event: Lifecycle.Event) {

    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The subclass hook runs before the value is reset, so on ON_DESTROY it can still see the
        // initialized value.
        onEventStateChanged(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Any read after destroy is rejected.
            _value= UNINITIALIZED_VALUE.INSTANCE
        }
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
