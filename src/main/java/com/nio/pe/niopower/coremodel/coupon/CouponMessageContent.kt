/*
 * Gson-mapped message payload with a coupon's uuid, name and transfer id, each nullable; @Keep
 * protects it from shrinking.
 */
package com.nio.pe.niopower.coremodel.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CouponMessageContent(
    @SerializedName("coupon_uuid") val coupon_uuid: String?,
    @SerializedName("coupon_name") val coupon_name: String?,
    @SerializedName("transfer_id") val transfer_id: String?
)
