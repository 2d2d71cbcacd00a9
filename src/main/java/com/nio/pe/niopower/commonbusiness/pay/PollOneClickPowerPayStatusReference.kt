/*
 * Wraps the activity's pollOneClickPowerOrderPayStatus as a one-argument function object bound to
 * an activity, passing the possibly null payment info straight through.
 */
package com.nio.pe.niopower.commonbusiness.pay

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PollOneClickPowerPayStatusReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PayWithThirdPartPaymentActivity::class.java,
        "pollOneClickPowerOrderPayStatus",
        "pollOneClickPowerOrderPayStatus(Lcom/nio/pe/niopower/commonbusiness/pay/PayWithThirdPartPaymentActivity\$AliPayYinlianInfo;)V",
        0
    ),
    Function1<PayWithThirdPartPaymentActivity.AliPayYinlianInfo?, Unit?> {
    /**
     * The receiver is cast on each call, so a receiver of any other type fails here with
     * ClassCastException.
     */
    override fun invoke(info: PayWithThirdPartPaymentActivity.AliPayYinlianInfo?) {
        (this.receiver as PayWithThirdPartPaymentActivity).pollOneClickPowerOrderPayStatus(info)
    }
}
