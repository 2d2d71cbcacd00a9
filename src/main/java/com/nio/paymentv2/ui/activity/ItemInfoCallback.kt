/*
 * Binds TelegraphTransferInfoActivity and one LgOrderListItemView into a no-argument function, so
 * a per-item action can run later without arguments; invoke is implemented natively.
 */
package com.nio.paymentv2.ui.activity

import com.nio.lego.widget.core.view.LgOrderListItemView
import shellsuperv.vmppro

internal class ItemInfoCallback(private val activity: TelegraphTransferInfoActivity, private val view: LgOrderListItemView) :
    () -> Unit {
    companion object {
        // Registers the native implementations of this class.
        init {
            vmppro.init(142)
            vmppro.init(141)
        }
    }

    external override fun invoke()
}
