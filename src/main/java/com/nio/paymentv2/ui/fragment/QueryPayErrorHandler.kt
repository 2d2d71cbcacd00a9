package com.nio.paymentv2.ui.fragment

import shellsuperv.vmppro

/**
 * Takes the Throwable as a plain function value and keeps the transaction number given at
 * creation.
 */
internal class QueryPayErrorHandler(
    @JvmField val fragment: CommPayFragment,
    @JvmField val transactionNo: String
) : (Throwable) -> Unit {
    override external fun invoke(it: Throwable)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(72)
            vmppro.init(71)
        }
    }
}
