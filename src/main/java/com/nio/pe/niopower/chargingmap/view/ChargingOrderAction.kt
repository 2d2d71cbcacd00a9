/*
 * Copies a core charging order into the charging-pile order model and, when invoked, routes it. An
 * order with no operator id, or any order that is not the SGC order with status "charging" and
 * group "CS-SGC-mock", opens ChargingPileActivity with the application context. That one SGC case
 * starts the fragment's SGC flow instead.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity

internal class ChargingOrderAction(
    private val chargingOrder: com.nio.pe.niopower.coremodel.order.ChargingOrder,
    private val fragment: ChargingMapFragment
) : () -> Unit {
    override fun invoke() {
        cn.com.evsano.chargingpile.data.model.ChargingOrder().apply {
            mOrderId = chargingOrder.orderId
            mStatus = chargingOrder.status
            mGroupId = chargingOrder.groupId
        }.also { order ->
            order.mOperatorId = chargingOrder.operatorId
            if (order.mOperatorId == null) {
                ChargingPileActivity.start(fragment.requireContext().applicationContext, order)
            } else if (order.mOperatorId == "SGC" && order.mStatus == "charging"
                && order.mGroupId == "CS-SGC-mock"
            ) {
                // SGC charging is prepared before the login request, and no activity is started on
                // this path.
                fragment.prepareSgcCharging()
                fragment.invokeRequestSgcLogin()
            } else {
                ChargingPileActivity.start(fragment.requireContext().applicationContext, order)
            }
        }
    }
}
