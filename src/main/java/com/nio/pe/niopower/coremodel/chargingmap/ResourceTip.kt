/*
 * Gson model of one tip line on a charging station's detail page. The icon constant picks which
 * dynamic icon is drawn. boldText is read from the JSON key "origin_text", while text comes from
 * "text".
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName

/**
 * All three properties are nullable, so a missing JSON key, or an icon string that matches no
 * constant, leaves that property as null.
 */
data class ResourceTip(
    @SerializedName("icon")
    val icon: Icon?,
    @SerializedName("origin_text")
    val boldText: String?,
    @SerializedName("text")
    val text: String?
) {
    /**
     * 电站详情Tip 动态icon
     *
     */
    enum class Icon {
        /**
         * 交流桩数量
         */
        @SerializedName("ac_count")
        AC_COUNT,

        /**
         * 直流桩数量
         */
        @SerializedName("dc_count")
        DC_COUNT,

        /**
         * 蓄电池电量
         */
        @SerializedName("battery")
        BATTERY,

        /**
         * 等待时长
         */
        @SerializedName("wait_in_line")
        WAIT_IN_LINE,

        /**
         * 充电规则
         */
        @SerializedName("charging")
        CHARGING_RULE,
    }
}
