package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * 转赠优惠券
 */
data class TransferCouponResponse(
    @SerializedName("transfer_id")
    val transferId: String?
)
