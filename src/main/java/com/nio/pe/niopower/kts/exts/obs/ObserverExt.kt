/*
 * Builds LiveData observers from lambdas and passes each observer to its callback, so the callback
 * can refer to the observer that called it.
 */
package com.nio.pe.niopower.kts.exts.obs

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.getCurrentVersion

fun <T> LiveData<T>.createNewChangeObserver(obs: (Observer<T>, T) -> Unit): Observer<T> {
    // The observer records the version when it is created and forwards only values with a later
    // version. This skips the current value, which is redelivered on registration.
    val version = this.getCurrentVersion()
    return object : Observer<T> {
        override fun onChanged(bean: T) {
            if (this@createNewChangeObserver.getCurrentVersion() > version) {
                obs.invoke(this, bean)
            }
        }
    }
}

fun <T> createObserver(callback: (Observer<T>, T) -> Unit) = object : Observer<T> {
    override fun onChanged(t: T) {
        callback.invoke(this, t)
    }

}
