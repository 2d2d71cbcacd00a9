/*
 * Gson models for a member order's detail response, covering status, payment and refund amounts,
 * time fields, price items, refund progress steps and invoice types. Each JSON key is bound
 * through @SerializedName, and every property is nullable with a null default, so a missing key
 * leaves its field null rather than failing.
 */
package com.nio.pe.niopower.coremodel.member

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceType

/**
 * Amounts stay as strings, while times are Longs; nested lists stay null when their key is absent,
 * so callers null-check before iterating.
 */
data class MemberOrderDetail(
    @SerializedName("order_no")
    val orderNo: String? = null,
    @SerializedName("order_status")
    val orderStatus: String? = null,
    @SerializedName("order_status_desc")
    val orderStatusDesc: String? = null,
    @SerializedName("create_time")
    val createTime: Long? = null,
    @SerializedName("pay_time")
    val payTime: Long? = null,
    @SerializedName("pay_channel")
    val payChannel: String? = null,
    @SerializedName("order_total_amount")
    val orderTotalAmount: String? = null,
    @SerializedName("order_pay_amount")
    val orderPayAmount: String? = null,
    @SerializedName("price_items")
    val priceItems: List<OrderPriceItemsResp>? = null,
    @SerializedName("order_discount_amount")
    val orderDiscountAmount: String? = null,
    @SerializedName("order_discount_type_desc")
    val orderDiscountTypeDesc: String? = null,
    @SerializedName("show_invoice")
    val showInvoice: Boolean? = null,
    @SerializedName("has_invoice")
    val hasInvoice: Boolean? = null,
    @SerializedName("invoice_link")
    val invoiceLink: String? = null,
    @SerializedName("invoice_entrance_desc")
    val invoiceEntranceDesc: String? = null,
    @SerializedName("has_refund")
    val hasRefund: Boolean? = null,
    @SerializedName("refund_amount")
    val refundAmount: String? = null,
    @SerializedName("refund_info_list")
    val refundInfoList: List<RefundInfo>? = null,
    @SerializedName("invoice_type")
    val invoiceType: List<Type>? = null

) {
    // One labelled line of the price breakdown, with name and price both as strings.
    data class OrderPriceItemsResp(
        @SerializedName("item_name")
        val itemName: String? = null,
        @SerializedName("item_price")
        val itemPrice: String? = null
    )

    // One step of refund progress; refundStatus is read from the refund_step_status key.
    data class RefundInfo(
        @SerializedName("refund_step_status")
        val refundStatus: RefundStatus? = null,
        @SerializedName("refund_step_title")
        val title: String? = null,
        @SerializedName("refund_step_desc")
        val desc: String? = null,
        @SerializedName("refund_step_time")
        val time: Long? = null

    ) {
        /**
         * Gson matches the JSON values "0", "1" and "-1" to these constants; any other value
         * deserialises to null instead of throwing.
         */
        enum class RefundStatus {
            @SerializedName("0")
            REFUNDING,

            @SerializedName("1")
            REFUND_SUCCESS,

            @SerializedName("-1")
            REFUND_FAIL
        }
    }

    // Pairs an InvoiceType with its display text, one entry per invoice kind in invoiceType.
    data class Type(
        @SerializedName("type")
        val type: InvoiceType? = null,
        @SerializedName("type_desc")
        val typeDesc: String? = null
    )
}
