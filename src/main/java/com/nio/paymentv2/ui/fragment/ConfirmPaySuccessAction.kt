package com.nio.paymentv2.ui.fragment

import shellsuperv.vmppro

/**
 * No-argument function value, matching the handler type of confirmPay.
 */
internal class ConfirmPaySuccessAction(@JvmField val fragment: MultiPayFragment) : () -> Unit {
    override external fun invoke()

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(720)
            vmppro.init(719)
        }
    }
}
