/*
 * Gson body for refunding an order by its number; both refund-cause fields default to null when no
 * reason is given.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class MemberOrderRefundRequest(
    @SerializedName("order_no")
    val orderNo: String,
    @SerializedName("refund_cause")
    val refundCause: String? = null,
    @SerializedName("refund_cause_code")
    val refundCauseCode: String? = null,
)
