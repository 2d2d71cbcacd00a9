/*
 * Holds the data for one tip row and turns its icon key into a drawable resource and a few
 * category checks. The icon string is the only input to every method here. The list adapter in
 * this package reads linkContent to decide how a row click is reported.
 */
package com.nio.pe.lib.widget.core.view

import android.text.SpannableStringBuilder
import com.nio.pe.lib.widget.core.R
import java.io.Serializable

/**
 * All fields are mutable, and all but linkContent default to null. linkContent defaults to an
 * empty string, and the adapter treats both null and empty as having no link.
 */
data class PeTipsItemModel(
    var icon: String? = null,
    var iconurl: String? = null,
    var linkText: String? = null,
    var linkContent: String? = "",
    var formattedText: SpannableStringBuilder? = null
) : Serializable {

    companion object {
        const val PARKING_FEE_ICON_NAME = "parking_fee"
        const val OPENING_ICON_NAME = "opening"
        const val STATISTICS_ICON_NAME = "statistics"
        const val COUNT_ICON_NAME = "count"
        const val BATTERY_ICON_NAME = "battery"
        const val RULE_ICON_NAME = "rule"
        const val POWER_ICON_NAME = "power"
        const val PARKING_FEE_DEDUCT_ICON_NAME = "park_fee_deduct"
        /**
         * The leading underscore is part of the exact key, so "elec_and_service_fee" without it
         * would not match.
         */
        const val ELEC_AND_SERVICE_FEE_ICON_NAME = "_elec_and_service_fee"
        const val WAITING_USER_COUNT_ICON_NAME = "wait_in_line"
        const val CHARGING_ICON_NAME = "charging"
        const val ICON_RED_PACKET_ACTIVITY = "charger_red_packet"
        const val ICON_RED_PACKET_ACTIVITY_OTHER = "red_packet"
        const val ICON_DISCOUNT_ACTIVITY = "charging_discount"
        const val ACTIVITY_TYPE_COUPON_GIFT = "graded_charging_activity" // 梯度充电优惠券
    }

    /**
     * A null or empty icon, or any key with no branch, falls back to the waiting-user-count
     * drawable. Several keys share one image: both parking keys give pe_icon_parking_fee, and the
     * discount and graded-coupon keys give pe_icon_discount. The key "red_packet" has no branch,
     * so it gets the fallback image even though isActivityTip counts it.
     */
    fun getIconResId(): Int {
        if (icon.isNullOrEmpty()) {
            return R.drawable.pe_icon_waiting_user_count
        }
        return when (icon) {
            PARKING_FEE_DEDUCT_ICON_NAME -> R.drawable.pe_icon_parking_fee
            PARKING_FEE_ICON_NAME -> R.drawable.pe_icon_parking_fee
            OPENING_ICON_NAME -> R.drawable.pe_icon_open_time_pile_link
            STATISTICS_ICON_NAME -> R.drawable.pe_icon_charging_pile_times
            COUNT_ICON_NAME -> R.drawable.pe_icon_count_pile_link
            RULE_ICON_NAME -> R.drawable.pe_icon_rule_pile_link
            BATTERY_ICON_NAME -> R.drawable.pe_icon_charging_pile_battery
            POWER_ICON_NAME -> R.drawable.pe_icon_power_pile_link
            ELEC_AND_SERVICE_FEE_ICON_NAME -> R.drawable.pe_icon_charging_pile_link
            CHARGING_ICON_NAME -> R.drawable.pe_icon_charging_pile_link
            WAITING_USER_COUNT_ICON_NAME -> R.drawable.pe_icon_waiting_user_count
            ICON_RED_PACKET_ACTIVITY -> R.drawable.pe_icon_red_packet
            ICON_DISCOUNT_ACTIVITY -> R.drawable.pe_icon_discount
            ACTIVITY_TYPE_COUPON_GIFT -> R.drawable.pe_icon_discount
            else -> R.drawable.pe_icon_waiting_user_count
        }
    }

    /**
     * Compares four keys by exact, case-sensitive string equality. A null icon gives false.
     */
    fun isActivityTip(): Boolean {
        return ICON_RED_PACKET_ACTIVITY == icon
                || ICON_DISCOUNT_ACTIVITY == icon
                || ICON_RED_PACKET_ACTIVITY_OTHER == icon
                || ACTIVITY_TYPE_COUPON_GIFT == icon
    }

    fun isChargerElecFeeAndServiceFee(): Boolean {
        return ELEC_AND_SERVICE_FEE_ICON_NAME == icon
    }

    fun isOpening(): Boolean{
        return OPENING_ICON_NAME == icon
    }

    fun isParkingFee(): Boolean{
        return PARKING_FEE_ICON_NAME == icon
    }
}
