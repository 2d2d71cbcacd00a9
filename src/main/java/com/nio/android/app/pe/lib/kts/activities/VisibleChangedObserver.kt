/*
 * Turns a lifecycle's resume and pause events into a visible/invisible callback, gated by a flag
 * that callers switch on after registering.
 */
package com.nio.android.app.pe.lib.kts.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 仅处理 父组件resume/pause 相关状态
 */
class VisibleChangedObserver(
    private val callback: (LifecycleEventObserver, Boolean) -> Unit
) : LifecycleEventObserver {
    /**
     * While false, every event is ignored.
     */
    var enabled = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) {
            return
        }
        // Only ON_RESUME (true) and ON_PAUSE (false) reach the callback; all other events are
        // dropped.
        when (event) {
            Lifecycle.Event.ON_RESUME -> callback(
                this,
                true
            )
            Lifecycle.Event.ON_PAUSE -> callback(
                this,
                false
            )
            else -> {
            }
        }
    }
}
