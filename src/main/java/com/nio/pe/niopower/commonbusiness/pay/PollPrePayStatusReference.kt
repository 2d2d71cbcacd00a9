/*
 * Wraps the activity's pollPrePayStatus as a one-argument function object bound to an activity
 * instance, so it can be passed around as a value.
 */
package com.nio.pe.niopower.commonbusiness.pay

import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity.AliPayYinlianInfo

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PollPrePayStatusReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PayWithThirdPartPaymentActivity::class.java,
        "pollPrePayStatus",
        "pollPrePayStatus(Lcom/nio/pe/niopower/commonbusiness/pay/PayWithThirdPartPaymentActivity\$AliPayYinlianInfo;)V",
        0
    ),
    Function1<AliPayYinlianInfo, Unit?> {
    /**
     * Casts the receiver on each call; any other receiver type throws ClassCastException here.
     */
    override fun invoke(info: AliPayYinlianInfo) {
        (this.receiver as PayWithThirdPartPaymentActivity).pollPrePayStatus(info)
    }
}
