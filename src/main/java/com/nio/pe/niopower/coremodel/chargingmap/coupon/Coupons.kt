/*
 * Groups a coupon response into the full list, the suitable list and the unsuitable list, with a
 * suitable count as an Int and the overall total as a String defaulting to "0".
 */
package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coupons(
    @SerializedName("suitable_total")
    var suitableTotal: Int = 0,
    @SerializedName("total")
    var total: String = "0",
    @SerializedName("coupon_list")
    var couponList: ArrayList<CouponInfo>,
    @SerializedName("suitable_coupon_list")
    var suitableCouponList: ArrayList<CouponInfo>,
    @SerializedName("unsuitable_coupon_list")
    var unsuitableCouponList: ArrayList<CouponInfo>
) : Serializable
