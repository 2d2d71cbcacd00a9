/*
 * Gson model pairing a payment status code with the charged amount and the original amount.
 */
package com.nio.pe.niopower.coremodel.payment

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    @SerializedName("payment_status")
    var paymentStatus: Int,
    @SerializedName("payment_amount")
    var paymentAmount: Double,
    @SerializedName("original_payment_amount")
    var originalPaymentAmount: Double
)
