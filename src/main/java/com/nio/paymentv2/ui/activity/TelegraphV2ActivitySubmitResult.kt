/*
 * A callback over a Gson JsonObject entry that captures the order's QueryOrderPayMethodBean next
 * to the activity at construction. Both are then available to invoke, which is external and runs
 * natively.
 */
package com.nio.paymentv2.ui.activity

import com.google.gson.JsonObject
import com.nio.paymentsdk.http.BaseEntry
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import shellsuperv.vmppro

internal class TelegraphV2ActivitySubmitResult(private val activity: TelegraphV2Activity, private val payRequestInfo: QueryOrderPayMethodBean) :
    (BaseEntry<JsonObject>) -> Unit {

    companion object {
        init {
            vmppro.init(327)
            vmppro.init(326)
        }
    }

    external override fun invoke(result: BaseEntry<JsonObject>)
}
