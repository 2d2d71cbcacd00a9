/*
 * Coroutine lambda class whose captured callback and (FlowCollector<Int>, Throwable?,
 * Continuation) signature match the onCompletion block in FlowCountDown.countDown, so it extends a
 * three-argument SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nio.paymentsdk.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector
import shellsuperv.vmppro

// Class and field names are looked up by the native method bodies
private class `FlowCountDown$countDown$job$3`(@JvmField val `$countDownCallback`: FlowCountDown.CountDownCallback?, continuation: Continuation<Any?>?) :
    SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Unlike the two-argument classes, it declares no create, so a fresh instance must come from
     * invoke.
     */
    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?
    override external fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
    external fun invoke(p1: FlowCollector<Int>, p2: Throwable?, p3: Continuation<Unit>?): Any?

    companion object {
        init {
            vmppro.init(379)
            vmppro.init(378)
            vmppro.init(377)
        }
    }
}
