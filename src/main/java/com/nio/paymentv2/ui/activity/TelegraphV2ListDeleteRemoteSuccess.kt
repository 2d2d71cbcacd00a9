/*
 * Result callback bound to the list activity and the item being deleted. It receives the BaseEntry
 * from the delete request; invoke is declared external.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.http.BaseEntry

internal class TelegraphV2ListDeleteRemoteSuccess(
    val activity: TelegraphV2ListActivity,
    val itemData: TelegraphBean
) : (BaseEntry<Any>) -> Unit {

    override external fun invoke(it: BaseEntry<Any>)
    companion object {
        init {
            shellsuperv.vmppro.init(640)
            shellsuperv.vmppro.init(639)
        }

    }
}
