/*
 * Function object holding a CommPayFragment and a PaymaxCallback for its external invoke, which
 * takes the BaseEntry<PayResultBean> from a pay-result query.
 */
package com.nio.paymentv2.ui.fragment

import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.PayResultBean
import com.zaltedex.paymax.PaymaxCallback
import shellsuperv.vmppro

internal class QueryPayResultHandler(
    @JvmField val fragment: CommPayFragment,
    @JvmField val callback: PaymaxCallback,
) : (BaseEntry<PayResultBean>) -> Unit {
    override external fun invoke(result: BaseEntry<PayResultBean>)

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(946)
            vmppro.init(945)
        }
    }
}
