/*
 * Serves as the error path when fetching one-click power order details fails. It ignores the error
 * and routes by the unfinished order's own payment state: unpaid orders open the pay page and all
 * others open the order detail page, both keyed by order id.
 */
package com.nio.pe.niopower.chargingmap.view

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class UnfinishedOrderPaymentFallback(
    private val oneClickPowerOrder: UnfinishedOrder.UnfinishedOneClickPowerOrder
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (oneClickPowerOrder.isNotPay()) {
            ARouter.getInstance().build("/oneclickpower/pay_order")
                .withString("orderId", oneClickPowerOrder.orderId)
                .navigation()
        } else {
            ARouter.getInstance().build("/oneclickpower/order_detail")
                .withString("orderId", oneClickPowerOrder.orderId)
                .navigation()
        }
    }
}
