/*
 * Lets a Kotlin function act as a LiveData Observer, forwarding each change to it; equality and
 * hash follow the wrapped function, so adapters around the same function compare equal.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(private val function: Function1<T?, *>) : Observer<T?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T?) {
        function.invoke(t)
    }

}
