/*
 * Reports page visibility to a callback: true on ON_RESUME and false on ON_PAUSE, ignoring all
 * other events. The observer passes itself so the callback can remove it, and nothing is reported
 * until enabled is set to true.
 */
package com.nio.pe.niopower.kts.exts.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 可见和不可见监听
 */
class VisibleChangedObserver(
    private val callback: (LifecycleEventObserver, Boolean) -> Unit,
) :
    LifecycleEventObserver {
    var enabled: Boolean = false
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) {
            return
        }
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                callback.invoke(this, true)
            }
            Lifecycle.Event.ON_PAUSE -> {
                callback.invoke(this, false)
            }
            else -> {
            }
        }
    }

}
