package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import java.io.Serializable

/**
 * 功能： 订单申请发票的bean
 */
data class InvoiceOrderApplyResponseData(
    /**
     * 发票类型
     */
    var invoiceType: InvoiceType? = InvoiceType.UNKNOWN,

    /**
     * 发票数
     */
    @SerializedName("total")
    var total: Int? = 0,

    /**
     * 发票总金额
     */
    @SerializedName("total_amount")
    var totalAmount: String? = "",

    /**
     * 发票总订单数
     */
    @SerializedName("total_orders")
    var total_orders: Int = 0,

    /**
     * 发票列表
     */
    @SerializedName("invoices")
    var invoices: List<InvoiceBeans>? = emptyList()
) : Serializable
