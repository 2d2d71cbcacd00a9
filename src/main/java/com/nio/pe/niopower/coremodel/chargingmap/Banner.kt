/*
 * Gson-mapped banner slot whose four fields are all nullable, so missing JSON keys stay null. The
 * companion holds business-module code strings.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields from being stripped during code shrinking, since Gson fills them
 * by reflection.
 */
@Keep
data class Banner(
    @SerializedName("position_code")
    val positionCode: String?,

    @SerializedName("position_address")
    val positionAddress: String?,

    @SerializedName("link_address")
    val linkAddress: String?,

    @SerializedName("title")
    val title: String?
) {
    /**
     * Compile-time constants, copied into every place that uses them.
     */
    companion object {
        //充电扫码banner
        const val BUSINESS_MODULE_CHARGING_SCAN_BANNER = "charging_scan_banner"

        //充电订单详情banner
        const val BUSINESS_MODULE_CHARGE_ORDER_DETAIL_BANNER = "charge_order_detail"

        //VIP邀请banner
        const val BUSINESS_MODULE_VIP_INVITE_BANNER = "pe_vip_invite_banner"

        //首页提醒
        const val BUSINESS_MODULE_HOMEPAGE_REMINDER = "pe_homepage_reminder"
    }
}
