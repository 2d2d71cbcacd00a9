/*
 * Result callback bound to the list activity that receives the BaseEntry<TelegraphListBean> from a
 * list load; invoke is declared external.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.TelegraphListBean

internal class TelegraphV2ListInitDataSuccess(
    val activity: TelegraphV2ListActivity
) : (BaseEntry<TelegraphListBean>) -> Unit {

    override external fun invoke(data: BaseEntry<TelegraphListBean>)
    companion object {
        init {
            shellsuperv.vmppro.init(654)
            shellsuperv.vmppro.init(653)
        }

    }
}
