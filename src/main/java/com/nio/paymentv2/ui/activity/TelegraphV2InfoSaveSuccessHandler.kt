/*
 * Result callback bound to the info activity and the bean being saved. It receives the BaseEntry
 * returned by the save request; invoke is declared external.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.http.BaseEntry

internal class TelegraphV2InfoSaveSuccessHandler(
    val activity: TelegraphV2InfoActivity,
    val telegraphBean: TelegraphBean
) : Function1<BaseEntry<Any>, Unit> {

    override external fun invoke(entry: BaseEntry<Any>)
    companion object {
        init {
            shellsuperv.vmppro.init(69)
            shellsuperv.vmppro.init(68)
        }

    }
}
