/*
 * Gson request body carrying one coupon UUID under the key coupon_uuid.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GetCouponRequest(
    @SerializedName("coupon_uuid")
    var couponUuid: String
)
