package com.nio.paymentv2.ui.fragment

import shellsuperv.vmppro

/**
 * A (Throwable) -> Unit value, so it fits wherever that function type is expected; it holds only
 * the fragment.
 */
internal class ConfirmPayErrorCallback(@JvmField val fragment: MultiPayFragment) : (Throwable) -> Unit {
    override external fun invoke(it: Throwable)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(472)
            vmppro.init(471)
        }
    }
}
