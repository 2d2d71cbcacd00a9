/*
 * Coroutine lambda class whose captured callback and (FlowCollector<Int>, Continuation) signature
 * match the onStart block in FlowCountDown.countDown. The companion init registers its external
 * members through vmppro.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nio.paymentsdk.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import shellsuperv.vmppro

// Class and field names are looked up by the native method bodies
private class `FlowCountDown$countDown$job$2`(@JvmField val `$countDownCallback`: FlowCountDown.CountDownCallback?, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Records the state-machine resume point that invokeSuspend reads, and it starts at 0 for a
     * fresh run.
     */
    @JvmField
    var label: Int = 0

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    /**
     * This is the untyped Function2 entry, and the typed overload below takes the same collector
     * and continuation.
     */
    override external fun invoke(p1: Any?, p2: Any?): Any?
    external fun invoke(p1: FlowCollector<Int>, p2: Continuation<Unit>?): Any?

    companion object {
        init {
            vmppro.init(627)
            vmppro.init(626)
            vmppro.init(625)
            vmppro.init(624)
        }
    }
}
