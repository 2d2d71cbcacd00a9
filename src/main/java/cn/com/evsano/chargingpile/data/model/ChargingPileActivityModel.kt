/*
 * Holds one charging-pile activity as deserialized by Gson and made Serializable so it can be
 * passed along whole. Every derived property and priority() compares activity_type against the
 * companion constants, so only those three strings mark a known kind of activity. A null or
 * unrecognized type is treated as invalid and ranks lowest.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChargingPileActivityModel : Serializable {
    /**
     *活动ID
     */
    @SerializedName("activity_id")
    var activity_id: String? = null

    /**
     * 活动链接
     */
    @SerializedName("activity_link")
    var activity_link: String? = null

    /**
     * 充电桩的最新活动描述
     */
    @SerializedName("activity_desc")
    var activity_desc: String = ""

    /**
     * 活动类型
     */
    @SerializedName(value = "activity_type")
    var activity_type: String? = null

    /**
     * 活动规则的说明
     */
    @SerializedName("activity_explanation")
    var activityExplanation: String? = null

    /**
     * 活动的标签
     */
    @SerializedName("activity_tip_desc")
    var activityTipDesc: String? = null

    /**
     * 活动的分享内容
     */
    @SerializedName("reward_slogan")
    var reward_slogan: String = "感谢你对此桩群的反馈"

    /**
     * The comparison is an exact, case-sensitive string match against the constant.
     */
    val isCouponGiftActivity: Boolean
        get() = ACTIVITY_TYPE_COUPON_GIFT == activity_type

    val isDiscountActivity: Boolean
        get() = ACTIVITY_TYPE_CHARGING_DISCOUNT == activity_type

    val isRedPacketActivity: Boolean
        get() = ACTIVITY_TYPE_RED_PACKET == activity_type

    /**
     * False for a null or unknown activity_type, since each of the three flags is then false.
     */
    val isValidActivity: Boolean
        get() = isDiscountActivity || isRedPacketActivity || isCouponGiftActivity

    /**
     * Discount gives 5, coupon gift 4, red packet 3, and anything else, including null, gives 2;
     * for example "charger_red_packet" yields 3.
     */
    fun priority(): Int {
        return if (ACTIVITY_TYPE_CHARGING_DISCOUNT == activity_type) {
            5
        } else if (ACTIVITY_TYPE_COUPON_GIFT == activity_type) {
            4
        } else if (ACTIVITY_TYPE_RED_PACKET == activity_type) {
            3
        } else {
            2
        }
    }

    /**
     * The code compares with the constant on the left, for example ACTIVITY_TYPE_RED_PACKET ==
     * activity_type. Kotlin's == then just returns false when activity_type is null.
     */
    companion object {
        //桩群活动类型：充电桩的折扣活动
        const val ACTIVITY_TYPE_CHARGING_DISCOUNT = "charging_discount"
        // 桩群活动类型：充电桩的优惠券赠送活动
        const val ACTIVITY_TYPE_COUPON_GIFT = "graded_charging_activity"
        //桩群活动类型：充电桩的红包活动
        const val ACTIVITY_TYPE_RED_PACKET = "charger_red_packet"
    }
}
