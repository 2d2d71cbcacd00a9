/*
 * Builds unregistered observers: one forwards only values newer than the version read at creation,
 * the other forwards every value along with itself.
 */
package com.nio.android.app.pe.lib.kts.exts.obs

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.getCurrentVersion

/**
 * 只关注新的事件
 *
 * @param T
 * @param obs Function2<Observer<T>, T, Unit>
 * @return Observer<T>
 */
fun <T> LiveData<T>.newValueObserver(obs: (Observer<T>, T) -> Unit): Observer<T> {
    // Unlike createObserve with onlyNew, this observer never removes itself.
    val currentVersion = getCurrentVersion(this)
    return object : Observer<T> {
        override fun onChanged(t: T) {
            if (getCurrentVersion(this@newValueObserver) > currentVersion) obs(this, t)
        }
    }
}

/**
 * The observer passes itself to the callback, so the callback can unregister it.
 */
fun <T> callbackObserver(callback: (p: Observer<T>, value: T) -> Unit): Observer<T> {
    return object : Observer<T> {
        override fun onChanged(t: T) {
            callback(this, t)
        }
    }
}
