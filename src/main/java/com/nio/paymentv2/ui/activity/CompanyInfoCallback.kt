/*
 * Wraps TelegraphTransferInfoActivity as a function receiving the company-list BaseEntry, the same
 * entry type that getCompanyInfo's Flow emits; invoke is implemented natively.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean
import shellsuperv.vmppro

internal class CompanyInfoCallback(private val activity: TelegraphTransferInfoActivity) :
    (BaseEntry<TelegraphCompanyListBean>) -> Unit {
    companion object {
        // Registers the native implementations of this class.
        init {
            vmppro.init(937)
            vmppro.init(936)
        }
    }

    external override fun invoke(entry: BaseEntry<TelegraphCompanyListBean>)
}
