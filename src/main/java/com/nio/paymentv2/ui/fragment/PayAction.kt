package com.nio.paymentv2.ui.fragment

import shellsuperv.vmppro

/**
 * No-argument function value with the same shape as the handler taken by confirmPay.
 */
internal class PayAction(@JvmField val fragment: MultiPayFragment) : () -> Unit {

    override external fun invoke()

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(1141)
            vmppro.init(1140)
        }
    }
}
