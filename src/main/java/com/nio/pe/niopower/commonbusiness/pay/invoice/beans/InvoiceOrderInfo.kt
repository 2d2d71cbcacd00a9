/*
 * Holds one order that the user can pick for invoicing, mapped from JSON by Gson. isChecked is
 * selection state: its @Expose flags keep it out of JSON only if Gson is built to honour @Expose.
 * The helpers turn the raw timestamp and price string into display text.
 */
package com.nio.pe.niopower.commonbusiness.pay.invoice.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import java.io.Serializable

/**
 * 功能： 发票选中的订单实体
 */
data class InvoiceOrderInfo(
    /**
     * 是否选中
     */
    @Expose(serialize = false, deserialize = false) var isChecked: Boolean? = false,
    /**
     * 订单号
     */
    @SerializedName("order_id") var orderid: String? = "",

    /**
     * 绑定车辆ID
     */
    @SerializedName("resource_id") var resourceId: String? = "",

    /**
     * 绑定车辆名称
     */
    @SerializedName("resource_name") var resourceName: String? = "",

    /**
     * 订单标题
     */
    @SerializedName("order_title") val orderTitle: String? = null,

    /**
     * 实付款
     */
    @SerializedName("actual_price") var actualPrice: String? = "0",

    /**
     * 创建订单时间
     */
    @SerializedName("creation_time") var creationTime: Long? = 0L,

    /**
     * 订单类型
     */
    @SerializedName("order_type") val orderType: String? = null
) : Serializable {
    /**
     * A null creationTime is formatted as 0L rather than throwing. The padding and pattern come
     * from DateTimeUtil.
     */
    fun creationTimeStr(): String {
        return DateTimeUtil.formatTimestampPadded(
            creationTime ?: 0L,
            DateTimeUtil.dateTimeFormat
        )
    }

    /**
     * 实付款展示内容，去掉了尾部的.0或.00等
     */
    fun getActualPriceDisplay(): String {
        // For example, "12.50" becomes "12.5" and "100.00" becomes "100". toPlainString avoids the
        // "1E+2" that stripTrailingZeros produces for 100. A null or non-numeric price gives "".
        return actualPrice?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: ""
    }
}
