/*
 * Wraps the activity's pollChargingOrderPayStatus as a one-argument function object bound to an
 * activity instance, so the call can be handed around as a value.
 */
package com.nio.pe.niopower.commonbusiness.pay

import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity.AliPayYinlianInfo

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PollChargingOrderPayStatusReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PayWithThirdPartPaymentActivity::class.java,
        "pollChargingOrderPayStatus",
        "pollChargingOrderPayStatus(Lcom/nio/pe/niopower/commonbusiness/pay/PayWithThirdPartPaymentActivity\$AliPayYinlianInfo;)V",
        0
    ),
    Function1<AliPayYinlianInfo, Unit?> {
    /**
     * The receiver is cast on each call, so a receiver of another type fails only here, with
     * ClassCastException.
     */
    override fun invoke(info: AliPayYinlianInfo) {
        (this.receiver as PayWithThirdPartPaymentActivity).pollChargingOrderPayStatus(info)
    }
}
