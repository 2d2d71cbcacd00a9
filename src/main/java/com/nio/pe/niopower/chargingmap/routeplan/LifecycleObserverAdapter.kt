/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value straight through.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import androidx.lifecycle.Observer

class LifecycleObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
