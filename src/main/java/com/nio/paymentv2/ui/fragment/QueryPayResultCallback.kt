package com.nio.paymentv2.ui.fragment

import com.nio.paymentsdk.utils.FlowCountDown
import com.zaltedex.paymax.PaymaxCallback
import shellsuperv.vmppro

/**
 * Countdown callback for a result query. The fragment, both order numbers, the channel and the
 * callback are all fixed at construction.
 */
class QueryPayResultCallback(
    @JvmField val fragment: CommPayFragment,
    @JvmField val transactionNo: String,
    @JvmField val tradeNo: String,
    @JvmField val channel: String,
    @JvmField val callback: PaymaxCallback
) : FlowCountDown.CountDownCallback {
    override external fun onNext(count: Int)

    override external fun onStart()

    override external fun onCompletion()

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(225)
            vmppro.init(224)
            vmppro.init(223)
        }
    }
}
