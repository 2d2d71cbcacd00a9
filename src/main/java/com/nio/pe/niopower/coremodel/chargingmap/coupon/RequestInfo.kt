package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 优惠券领取成功
 *
 */
data class RequestInfo(
        @SerializedName("coupon_receive_number_message")
        var message: String
) : Serializable
