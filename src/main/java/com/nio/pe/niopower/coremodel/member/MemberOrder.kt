/*
 * Holds one member order as Gson reads it from snake_case JSON keys, with the status given both as
 * a numeric code and as text.
 */
package com.nio.pe.niopower.coremodel.member

import com.google.gson.annotations.SerializedName

/**
 * Amount and time arrive only as description strings, not numbers, so no parsing or formatting
 * happens here.
 */
data class MemberOrder(
		@SerializedName("order_no")
		val orderNo: String? = null,
		@SerializedName("biz_type_desc")
		val bizTypeDesc: String? = null,
		@SerializedName("order_status")
		val orderStatus:Int? = null,
		@SerializedName("order_status_desc")
		val orderStatusDesc:String? = null,
		@SerializedName("order_amount_desc")
		val orderAmountDesc:String? = null,
		@SerializedName("order_time_desc")
		val orderTimeDesc:String? = null
)
