/*
 * Coroutine lambda class whose captured `$total` and (FlowCollector<Int>, Continuation) signature
 * match the flow block in FlowCountDown.countDown. Its suspend members are external, and the
 * companion init registers them through vmppro before use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nio.paymentsdk.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import shellsuperv.vmppro

// Class and field names are looked up by the native method bodies
private class `FlowCountDown$countDown$job$1`(@JvmField val `$total`: Int, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * These two fields hold an Int and an object that must survive a suspension, such as the delay
     * between emits.
     */
    @JvmField
    var `I$0`: Int = 0
    private var `L$0`: Any? = null
    @JvmField
    var label: Int = 0

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    override external fun invoke(p1: Any?, p2: Any?): Any?
    external fun invoke(p1: FlowCollector<Int>, p2: Continuation<Unit>?): Any?

    companion object {
        init {
            vmppro.init(724)
            vmppro.init(723)
            vmppro.init(722)
            vmppro.init(721)
        }
    }
}
