/*
 * No-argument callback bound to the list activity and an item to delete that may be null; invoke
 * is declared external.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.bean.TelegraphBean

internal class TelegraphV2ListDeleteConfirmAction(
    val activity: TelegraphV2ListActivity,
    val itemData: TelegraphBean?
) :
    () -> Unit {

    override external fun invoke()
    companion object {
        init {
            shellsuperv.vmppro.init(348)
            shellsuperv.vmppro.init(347)
        }

    }
}
