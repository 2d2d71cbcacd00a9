/*
 * Gson-mapped reply that holds all coupons and, separately, the coupons listed as suitable.
 */
package com.nio.pe.niopower.coremodel.coupon

import com.google.gson.annotations.SerializedName

data class CouponResponse(
    @SerializedName("coupon_list") val couponList: List<Coupon>,
    @SerializedName("suitable_coupon_list") val suitableCouponList: List<Coupon>
)
