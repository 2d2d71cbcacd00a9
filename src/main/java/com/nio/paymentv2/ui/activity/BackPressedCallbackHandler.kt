/*
 * Adapts TelegraphTransferInfoActivity to a function taking an OnBackPressedCallback, so it can be
 * passed where a back-press lambda is expected; invoke is implemented natively.
 */
package com.nio.paymentv2.ui.activity

import androidx.activity.OnBackPressedCallback
import shellsuperv.vmppro

internal class BackPressedCallbackHandler(private val activity: TelegraphTransferInfoActivity) :
    (OnBackPressedCallback) -> Unit {
    companion object {
        // Registers the native implementations of this class.
        init {
            vmppro.init(1102)
            vmppro.init(1101)
        }
    }

    external override fun invoke(callback: OnBackPressedCallback)
}
