/*
 * A callback that takes a BaseEntry wrapping TelegraphHomeBean and keeps one TelegraphV2Activity
 * to apply it to. The entry is handled by the external invoke, in native code.
 */
package com.nio.paymentv2.ui.activity

import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.TelegraphHomeBean
import shellsuperv.vmppro

internal class TelegraphV2ActivityInitDataResult(private val activity: TelegraphV2Activity) :
    (BaseEntry<TelegraphHomeBean>) -> Unit {

    companion object {
        init {
            vmppro.init(191)
            vmppro.init(190)
        }
    }

    external override fun invoke(result: BaseEntry<TelegraphHomeBean>)
}
