/*
 * Holds the parameters for a coupon-list request and turns them into a query map. getQueryParam
 * copies each non-null field under its serialized key. It builds relevant_info from cityCode,
 * operator and group instead of from the relevant_info field. getRelevantInfoV2 builds that same
 * string on its own.
 */
package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 优惠券列表参数
 *
 */
data class RequestCouponListParameter(
        @SerializedName("coupon_status")
        var coupon_status: String? = null,

        @SerializedName("coupon_biz_code")
        var coupon_biz_code: String? = "charging_external",

        @SerializedName("relevant_info")
        var relevant_info: String? = "",

        @SerializedName("actual_price")
        var actual_price: String? = "",

        @SerializedName("electricity_price")
        var electricity_price: String? = "",

        @SerializedName("service_price")
        var service_price: String? = "",

        @SerializedName("scene")
        var scene: String? = null,

        @SerializedName("coupon_type_code")
        var couponTypeCode: String? = null,

        @SerializedName("order_client")
        var orderClient: String? = null,

        @SerializedName("city")
        var cityCode: String? = null,

        @SerializedName("operator")
        var operator: String? = null,

        @SerializedName("group")
        var group: String? = null
) : Serializable {
    /**
     * Every segment is always written, even when empty, so the default call gives
     * "(city;),(operator;),(group;)".
     */
    fun getRelevantInfoParameter(code: String = "", operatorId: String = "", groupId: String = ""): String {
        return "(city;$code),(operator;$operatorId),(group;$groupId)"
    }

    fun getQueryParam(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        coupon_status?.let { map.put("coupon_status", it) }
        coupon_biz_code?.let { map.put("coupon_biz_code", it) }
        scene?.let { map.put("scene", it) }
        couponTypeCode?.let { map.put("coupon_type_code", it) }

        var relevantInfo = ""
        // Each later segment brings its own leading comma, so city "310100" with operator "A"
        // gives "(city;310100),(operator;A)".
        cityCode?.let { relevantInfo += "(city;$it)" }
        this.operator?.let { relevantInfo += ",(operator;$it)" }
        group?.let { relevantInfo += ",(group;$it)" }
        // The string is blank only when cityCode, operator and group are all null, and then the
        // key is left out.
        if (relevantInfo != null && relevantInfo.isNotBlank()) {
            map.put("relevant_info", relevantInfo)
        }

        // The price fields default to "" rather than null, so they are still sent as empty strings
        // unless set to null.
        actual_price?.let { map.put("actual_price", it) }
        electricity_price?.let { map.put("electricity_price", it) }
        service_price?.let { map.put("service_price", it) }
        orderClient?.let { map.put("order_client", it) }
        return map
    }


    fun getRelevantInfoV2(): String? {
        var relevantInfo = ""
        cityCode?.let { relevantInfo += "(city;$it)" }
        this.operator?.let { relevantInfo += ",(operator;$it)" }
        group?.let { relevantInfo += ",(group;$it)" }
        // Returns "" when all three are null, never null.
        return relevantInfo
    }

}
