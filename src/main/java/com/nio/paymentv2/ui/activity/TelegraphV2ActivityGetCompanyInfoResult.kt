/*
 * A callback that takes a BaseEntry wrapping TelegraphCompanyListBean and holds one
 * TelegraphV2Activity to act on. Its invoke is external, so all handling of the entry runs in
 * native code.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.TelegraphCompanyListBean
import shellsuperv.vmppro

internal class TelegraphV2ActivityGetCompanyInfoResult(private val activity: TelegraphV2Activity) :
    (BaseEntry<TelegraphCompanyListBean>) -> Unit {

    companion object {
        init {
            vmppro.init(227)
            vmppro.init(226)
        }
    }

    external override fun invoke(result: BaseEntry<TelegraphCompanyListBean>)
}
