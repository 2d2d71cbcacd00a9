/*
 * Models a coupon record that Gson maps from snake_case JSON keys, with nested types for the
 * groups a coupon suits, its lifecycle status and its display tags. The class and its nested types
 * are Serializable, so a whole coupon can be passed between components. A transfer id set after
 * construction goes with the coupon into a message payload through toCouponMessageContent.
 */
package com.nio.pe.niopower.coremodel.chargingmap.coupon

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.coupon.CouponMessageContent
import java.io.Serializable

/**
 * Gson cannot find a no-argument constructor here, so it does not run the parameter defaults. Any
 * key missing from the JSON leaves its field at null, false or 0, even when the Kotlin type is
 * non-null.
 */
data class CouponInfo(
    @SerializedName("coupon_uuid")
    var couponUuid: String,
    @SerializedName("coupon_name")
    var couponName: String,
    @SerializedName("coupon_id")
    var couponId: String,
    @SerializedName("coupon_biz_code")
    var couponBizCode: String,
    @SerializedName("coupon_type_code")
    var couponTypeCode: String,
    @SerializedName("coupon_value")
    var couponValue: Int,
    @SerializedName("coupon_channel")
    var couponChannel: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("effective_date")
    var effectiveDate: Long,
    @SerializedName("soon_expired")
    var soonExpired: Boolean = false,
    @SerializedName("expire_date")
    var expireDate: Long,
    @SerializedName("coupon_description")
    var couponDescription: String,
    @SerializedName("is_transfer")
    var isTransfer: Boolean?,
    @SerializedName("account_id")
    var accountId: String,
    @SerializedName("create_time")
    var createTime: Long,
    @SerializedName("update_time")
    var updateTime: Long,
    @SerializedName("suitable_city")
    var suitableCity: String = "",
    @SerializedName("suitable_operator")
    var suitableOperator: String = "",
    @SerializedName("suitable_tag")
    var suitableTag: String?,
    @SerializedName("suitable_group")
    var suitableGroups: ArrayList<SuitableGroup>,
    @SerializedName("is_checked")
    var isChecked: Boolean = false,
    @SerializedName("is_use")
    var isUse: Boolean = true,
    @SerializedName("coupon_status")
    val couponStatus: Status,
    @SerializedName("coupon_biz_code_desc")
    val coupon_biz_code_desc: String = "",
    @SerializedName("is_vip_coupon")
    val isVipCoupon: Boolean = false,
    @SerializedName("coupon_value_text")
    val couponValueText: String? = null,
    @SerializedName("coupon_value_unit")
    val couponValueUnit: String? = null,
    @SerializedName("coupon_value_detail")
    val couponValueDetail: List<String>? = null,
    @SerializedName("tag_group")
    val couponTag: List<CouponTag>? = null,
    @SerializedName("coupon_expire_time_text")
    val couponExpireTimeText: String? = null
) : Serializable {

    // Declared in the body, so equals, hashCode, copy and toString ignore it. It stays null until
    // a caller assigns it.
    var transferId: String? = null


    // Packs the uuid, name and current transferId into a message payload. Assign transferId first,
    // or the payload carries null.
    fun toCouponMessageContent(): CouponMessageContent {
        return CouponMessageContent(couponUuid, couponName, transferId)
    }

    companion object {
        const val BIZ_CODE_ONECLICKPOWER = "pe_external"
        const val BIZ_CODE_SCAN_CHARGING = "charging_external"
    }

    data class SuitableGroup(
        @SerializedName("group_id")
        var groupId: String,
        @SerializedName("group_name")
        var groupName: String,
        @SerializedName("address")
        var address: String
    ) : Serializable


    // Gson reads and writes these constants by their @SerializedName strings, not by code. A
    // status string outside this list deserializes to null rather than UNKNOWN.
    enum class Status(var code: String) {
        @SerializedName("created")
        CREATED("created"),

        @SerializedName("assigned")
        ASSIGNED("assigned"),

        @SerializedName("expired")
        EXPIRED("expired"),

        @SerializedName("used")
        USED("used"),

        @SerializedName("abandon")
        ABANDON("abandon"),

        @SerializedName("unknown")
        UNKNOWN("unknown")
    }

    // A tag type other than normal or warning deserializes to null.
    enum class CouponType {
        @SerializedName("normal")
        NORMAL,

        @SerializedName("warning")
        WARNING
    }

    // Both fields have defaults and may be null, so code that renders a tag must handle a missing
    // name or type.
    data class CouponTag(
        @SerializedName("tag_name")
        val tagName: String? = null,
        @SerializedName("tag_type")
        val tagType: CouponType? = null
    ) : Serializable

}
