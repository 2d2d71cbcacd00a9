/*
 * Gson model of an activity attached to a charging resource. Its JSON keys map through
 * @SerializedName, and the nested enum maps each activity_type string to a constant. A type string
 * that matches none of the constants leaves the type as null.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName

data class ResourceRoleActivity(
    @SerializedName("activity_type")
    val type: Type?,
    @SerializedName("actvity_name")
    val name: String?
) {

    /**
     * 活动类型
     */
    enum class Type {
        @SerializedName("charger_red_packet")
        RED_PACKET,
        @SerializedName("charging_discount")
        DISCOUNT,
        @SerializedName("graded_charging_activity")
        COUPON_GIFT,
        @SerializedName("activity_notify")
        NOTIFY,
    }

    companion object {
        /**
         * A zero-length array, so one shared instance can serve as the no-activities value.
         */
        val EMPTY = arrayOf<ResourceRoleActivity?>()
    }
}
