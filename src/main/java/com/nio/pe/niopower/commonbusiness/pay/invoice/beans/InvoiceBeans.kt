/*
 * Holds one invoice as mapped from JSON by Gson: its PDF link, actual amount, help contact and the
 * orders it covers. It is Serializable so it can be passed whole. realHelpContact supplies a fixed
 * fallback when no usable contact came back.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 功能： 发票的实体
 */
data class InvoiceBeans(
    @SerializedName("id")
    var id: String? = null,

    /**
     * PDF文件URL
     */
    @SerializedName("invoice")
    var invoice: String? = "",

    /**
     * 发票实际金额
     */
    @SerializedName("actual_price")
    var actualPrice: String? = "0",

    /**
     * 如需帮助请联系
     */
    @SerializedName("help_contact")
    var helpContact: String? = "",

    /**
     * 发票对应的订单信息
     */
    @SerializedName("orders")
    var orders: List<InvoiceOrderInfo>? = emptyList()
) : Serializable {
    fun realHelpContact(): String {
        // The blank check trims, so a contact of only spaces counts as missing, but a real contact
        // is returned as received, untrimmed.
        return if (helpContact.orEmpty().trim().isNotEmpty()) {
            helpContact.orEmpty()
        } else {
            "000-00000000"
        }
    }
}
