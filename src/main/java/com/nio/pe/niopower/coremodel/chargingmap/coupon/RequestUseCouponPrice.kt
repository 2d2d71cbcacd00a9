package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 优惠券试算
 *
 */
data class RequestUseCouponPrice(
    @SerializedName("coupon_uuids")
    var coupon_uuids: String = "",
    @SerializedName("origin_electricity_charge")
    var origin_electricity_charge: String = "",
    @SerializedName("origin_service_charge")
    var origin_service_charge: String = "",
    @SerializedName("origin_total_charge")
    var origin_total_charge: String = ""
) : Serializable
