/*
 * Gson model of one-click power orders. Unlike charging history, the count arrives as total_count
 * and no offset is returned.
 */
package com.nio.pe.niopower.myinfo.service.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder

data class OneClickPowerHistoryOrderResponse (
        @SerializedName("total_count")
        var totalCunt: Int,
        @SerializedName("orders")
        var orders: List<OneClickPowerOrder>,
        @SerializedName("has_more")
        var hasMore: Boolean
)
