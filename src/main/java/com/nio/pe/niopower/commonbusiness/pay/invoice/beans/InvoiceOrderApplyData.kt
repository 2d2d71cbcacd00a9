package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

/**
 * 功能： 申请发票数据
 */
data class InvoiceOrderApplyData(
    /**
     * 申请发票数量
     */
    var applymonyCount: String? = "",
    /**
     * 申请发票列表
     */
    var listOrder: List<InvoiceOrderInfo>? = emptyList()
)
