/*
 * Requests one-click power order details through the io_main scheduler transformer.
 * OneClickPowerOrderNavigator receives a successful result, and UnfinishedOrderPaymentFallback
 * receives an error and routes by the unfinished order's own payment state.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.chargingpile.data.api.PEApi
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class OneClickPowerOrderFetcher(
    private val oneClickPowerOrder: UnfinishedOrder.UnfinishedOneClickPowerOrder
) : () -> Unit {
    override fun invoke() {
        PEApi.getOneClickPowerOrderInfo(oneClickPowerOrder.orderId)
            .compose(RxSchedulers.io_main())
            .subscribe(
                OneClickPowerOrderNavigator,
                UnfinishedOrderPaymentFallback(oneClickPowerOrder)
            )
    }
}
