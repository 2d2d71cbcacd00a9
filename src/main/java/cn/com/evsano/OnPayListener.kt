package cn.com.evsano

import cn.com.evsano.chargingpile.data.model.ChargingOrder

/**
 * Outcome of PEChargingPayManagerKt.payChargingOrder: first whether the pay request was accepted,
 * then, while the order is polled, whether it ended up paid.
 */
interface OnPayListener {
    fun onPayRequestSuccess()

    fun onPayRequestFailed()

    fun onOrderPaid(order: ChargingOrder)

    fun onOrderPayFailed()

    /** The pay screen came back with a result; pages that show the order refresh it here. */
    fun onPayResult() {}
}
