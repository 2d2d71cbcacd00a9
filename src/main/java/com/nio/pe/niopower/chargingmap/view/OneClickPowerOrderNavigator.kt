/*
 * Routes a fetched one-click power order by order id, sending it either to the pay page or to the
 * order detail page.
 */
package com.nio.pe.niopower.chargingmap.view

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder

internal object OneClickPowerOrderNavigator : (OneClickPowerOrder?) -> Unit {
    override fun invoke(it: OneClickPowerOrder?) {
        // All three conditions must hold for the pay page; for example, a CREATED order that is
        // already paid goes to the detail page.
        if (
            it != null &&
            it.status == OneClickPowerOrder.Status.CREATED &&
            it.paymentInfo.isNotPay()
        ) {
            ARouter.getInstance().build("/oneclickpower/pay_order")
                .withString("orderId", it.orderId)
                .navigation()
        } else {
            ARouter.getInstance().build("/oneclickpower/order_detail")
                .withString("orderId", it!!.orderId)
                .navigation()
        }
    }
}
