/*
 * Observer that also implements FunctionAdapter and wraps a Function1 as its delegate. onChanged,
 * getFunctionDelegate, equals and hashCode are all declared external. So how an emitted value
 * reaches the function, and when two adapters count as equal, is decided in native code.
 */
package com.nio.paymentv2.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter for a [Function1] lambda function to be used as an [Observer].
 */
internal class TelegraphV2ListObserverAdapter(private val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    external override fun onChanged(t: Any?)

    external override fun getFunctionDelegate(): Function<*>

    external override fun equals(other: Any?): Boolean

    external override fun hashCode(): Int
    companion object {
        init {
            shellsuperv.vmppro.init(682)
            shellsuperv.vmppro.init(681)
            shellsuperv.vmppro.init(680)
            shellsuperv.vmppro.init(679)
        }
    }
}
