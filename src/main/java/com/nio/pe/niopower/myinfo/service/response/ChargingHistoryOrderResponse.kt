/*
 * Gson model of one page of charging orders. total gives the overall count, offset gives the
 * position, and has_more says whether further orders remain.
 */
package com.nio.pe.niopower.myinfo.service.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.order.ChargingOrder

data class ChargingHistoryOrderResponse (
        @SerializedName("total")
        var totalCunt: Int,
        @SerializedName("offset")
        var offset: Int,
        @SerializedName("orders")
        var orders: List<ChargingOrder>,
        @SerializedName("has_more")
        var hasMore: Boolean
)
