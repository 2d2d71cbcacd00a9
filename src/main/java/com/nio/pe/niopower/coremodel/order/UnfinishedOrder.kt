/*
 * Models a Gson-parsed list of unfinished orders, with optional "express" and "charge_station"
 * arrays, where each express entry can tell whether it still awaits payment.
 */
package com.nio.pe.niopower.coremodel.order

import com.google.gson.annotations.SerializedName

data class UnfinishedOrder(
    @SerializedName("express")
    var oneClickPowerOrder: List<UnfinishedOneClickPowerOrder>?,
    @SerializedName("charge_station")
    var chargingOrder: List<ChargingOrder>?
) {

    data class UnfinishedOneClickPowerOrder(
        @SerializedName("order_id")
        var orderId: String,
        @SerializedName("status")
        var status: OneClickPowerOrder.Status,
        @SerializedName("payment_status")
        var paymentStatus: Int?,
        @SerializedName("payment_need")
        var paymentNeeded: Boolean?,
        @SerializedName("payment_amount")
        var paymentAmount: Double?,
        @SerializedName("entrance_text")
        val entranceText: String? = null,
    ) {
        fun isNotPay(): Boolean {
            // True only when payment is needed, payment_status equals 1 and the amount is above
            // zero; a null amount counts as 0.0, so it yields false.
            return (paymentNeeded == true) && (paymentStatus == 1) && (paymentAmount ?: 0.0) > 0.0
        }
    }
}
