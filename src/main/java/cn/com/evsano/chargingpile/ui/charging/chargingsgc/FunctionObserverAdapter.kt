/*
 * Adapts a one-argument function into a LiveData Observer whose onChanged calls that function with
 * each new value.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import androidx.lifecycle.Observer

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equality rests only on the wrapped function, so any Observer that is also a
        // FunctionAdapter around an equal function matches, and hashCode uses that same function.
        return (other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
