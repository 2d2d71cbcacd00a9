/*
 * Models a paged prepayment history reply that Gson fills by matching each SerializedName key;
 * total_result and has_next describe paging, and result_list becomes orders.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * has_next defaults to false only when this class is built in Kotlin without that argument.
 */
data class PrepayHistoryResponse(
    @SerializedName("total_result")
    var total_result: Int,
    @SerializedName("has_next")
    var hasNext: Boolean = false,
    @SerializedName("result_list")
    var orders : List<Prepay>
){
    /**
     * Each entry holds display-ready text fields and is Serializable, unlike the outer response.
     */
    data class Prepay(
        @SerializedName("prepayment_amount_desc")
        var prepaymentAmountDesc: String,
        @SerializedName("refund_amount_desc")
        var refundAmountDesc: String,
        @SerializedName("order_id")
        var orderId: String,
        @SerializedName("prepayment_time_desc")
        var prepaymentTimeDesc: String,
        @SerializedName("refund_status_desc")
        var refundStatusDesc: String,
        @SerializedName("refund_help_tip")
        var refundHelpTip: String,
        @SerializedName("show_contact")
        var showContact: Boolean
    ): Serializable
}
