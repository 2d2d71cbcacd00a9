/*
 * Binds the default EventBus subscription to a lifecycle: each extension registers its receiver
 * unless it is already registered, then unregisters it on ON_DESTROY.
 */
package com.nio.pe.niopower.niopowerlibrary.exts

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.greenrobot.eventbus.EventBus

fun ComponentActivity.autoRegisterActivityEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this)
        }
    })
}

fun Fragment.autoRegisterFragmentEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
    // This observes the fragment's own lifecycle, not its view lifecycle, so the subscription
    // survives view recreation until the fragment itself is destroyed.
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            EventBus.getDefault().unregister(this)
        }
    })
}
