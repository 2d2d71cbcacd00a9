/*
 * Describes a charging-pile promotion parsed from JSON and sorts it by activity_type into
 * discount, red-packet or coupon-gift kinds; isValidActivity is true only for those kinds, and
 * getDesc picks the text to show.
 */
package com.nio.pe.niopower.coremodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargingPileActivityModel implements Serializable {

    public static final String ACTIVITY_TYPE_CHARGING_DISCOUNT = "charging_discount";
    public static final String ACTIVITY_TYPE_RED_PACKET = "charger_red_packet";
    public static final String ACTIVITY_TYPE_COUPON_GIFT = "graded_charging_activity";

    @SerializedName("activity_id")
    public String activity_id;
    @SerializedName("activity_type")
    public String activity_type;
    @SerializedName("activity_desc")
    public String activity_desc;
    @SerializedName("activity_tip_desc")
    private String activityTipDesc;

    @SerializedName("activity_link")
    public String activity_link;

    @SerializedName("activity_explanation")
    public String activityExplanation; // 活动说明

    /**
     * Falls back to activity_tip_desc when activity_desc is null or empty; the result can still be
     * null if both are missing.
     */
    public String getDesc() {
        return (this.activity_desc != null && !this.activity_desc.isEmpty())
                ? this.activity_desc : activityTipDesc;
    }

    /**
     * Two type strings count as red packet: the constant and the bare red_packet value. Each check
     * calls equals on the constant, so a null activity_type yields false rather than throwing.
     */
    public boolean isRedPacketActivity() {
        return ACTIVITY_TYPE_RED_PACKET.equals(this.activity_type)
                || "red_packet".equals(this.activity_type);
    }

    public boolean isDiscountActivity() {
        return ACTIVITY_TYPE_CHARGING_DISCOUNT.equals(this.activity_type);
    }

    public boolean isCouponGiftActivity() {
        return ACTIVITY_TYPE_COUPON_GIFT.equals(this.activity_type);
    }

    public boolean isValidActivity() {
        return isDiscountActivity() || isRedPacketActivity() || isCouponGiftActivity();
    }
}
