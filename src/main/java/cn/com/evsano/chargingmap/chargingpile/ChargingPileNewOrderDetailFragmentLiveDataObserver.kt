/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it. hashCode and
 * equals use the wrapped function, so two wrappers around the same function compare equal.
 */
package cn.com.evsano.chargingmap.chargingpile

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChargingPileNewOrderDetailFragmentLiveDataObserver(private val function: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun hashCode() = functionDelegate.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }
}
