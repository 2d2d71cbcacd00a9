/*
 * Coroutine lambda class whose captured callback and (Int, Continuation) signature match the
 * onEach block, which forwards each emitted second to onNext. The companion init registers its
 * external members through vmppro.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nio.paymentsdk.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import shellsuperv.vmppro

// Class and field names are looked up by the native method bodies
private class `FlowCountDown$countDown$job$4`(@JvmField val `$countDownCallback`: FlowCountDown.CountDownCallback?, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var `I$0`: Int = 0
    @JvmField
    var label: Int = 0

    /**
     * Typed entry that takes the emitted Int directly, so with total 3 the values 3, 2 and 1 reach
     * it in turn.
     */
    external fun invoke(p1: Int, continuation: Continuation<Unit>?): Any?

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?
    override external fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    override external fun invoke(p1: Any?, p2: Any?): Any?

    companion object {
        init {
            vmppro.init(956)
            vmppro.init(955)
            vmppro.init(954)
            vmppro.init(953)
        }
    }
}
