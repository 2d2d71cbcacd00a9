/*
 * Holds one coupon read from JSON by Gson: each property is bound to its key by @SerializedName,
 * and coupon_status becomes a Status constant through the name annotated on that constant. Being
 * Serializable lets a coupon be passed around as one value.
 */
package com.nio.pe.niopower.coremodel.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coupon(
    @SerializedName("coupon_uuid") val couponUUID: String,
    @SerializedName("coupon_id") val couponId: String,
    /**
     * 优惠券名称
     */
    @SerializedName("coupon_name") val name: String,
    /**
     * 优惠券开始时间
     */
    @SerializedName("effective_date") val startTime: Long,
    /**
     * 优惠券结束时间
     */
    @SerializedName("expire_date") val endTime: Long,
    /**
     * 优惠券内容
     */
    @SerializedName("coupon_description") val description: String,
    /**
     * 优惠券图片
     */
    @SerializedName("image_url") val couponImage: String,
    /**
     * 优惠券状态
     */
    @SerializedName("coupon_status") val couponStatus: Status

) : Serializable {
    /**
     * code matches each constant's serialized name, so it gives back the JSON string; because it
     * is a var, changing it alters that shared constant everywhere.
     */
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

    companion object {
        // 1:已使用 2:待使用 3:已过期
        val STATUS_USED = "1"
        val STATUS_NOT_USED = "2"
        val STATUS_EXPIRED = "3"
    }
}
