/*
 * Describes an activity payload that Gson fills from JSON: the top-level Activity holds nullable
 * activity details, the caller's identity type and reward totals, each mapped from a snake_case
 * key by SerializedName. Every property is nullable, so a missing key leaves null rather than
 * failing the parse.
 */
package com.nio.pe.niopower.coremodel.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming these reflection-filled classes and fields.
 */
@Keep
data class Activity(
    @SerializedName("activity_info")
    val activityInfo: ActivityInfo?,
    @SerializedName("identity_type")
    val identityType: IdentityType?,
    @SerializedName("rewards")
    val rewards: Rewards?,
) {

    /**
     * Gson picks the constant by its SerializedName value, so JSON "admin" becomes STATION_OWNER;
     * a value matching neither constant yields null.
     */
    enum class IdentityType {
        @SerializedName("admin")
        STATION_OWNER,

        @SerializedName("pe")
        NORMAL_USER
    }

    companion object {
        const val ACTIVITY_TYPE_VIP_INVITE = "vip_invite_activity"
    }

    @Keep
    data class ActivityInfo(
        @SerializedName("activity_backend_img")
        val activityBackendImg: String?,
        @SerializedName("activity_code")
        val activityCode: String?,
        @SerializedName("activity_condition")
        val activityCondition: String?,
        @SerializedName("activity_condition_remark")
        val activityConditionRemark: String?,
        @SerializedName("activity_rule_detail")
        val activityRuleDetail: String?,
        @SerializedName("activity_rule_url")
        val activityRuleUrl: String?,
        @SerializedName("activity_share_detail")
        val activityShareDetail: String?,
        @SerializedName("activity_share_img")
        val activityShareImg: String?,
        @SerializedName("activity_share_link")
        val activityShareLink: String?,
        @SerializedName("activity_share_title")
        val activityShareTitle: String?,
        @SerializedName("activity_title")
        val activityTitle: String?,
    )

    /**
     * The reward_detail key fills rewardCount, so this property's name differs from its JSON key.
     */
    @Keep
    data class Rewards(
        @SerializedName("reward_rule_detail")
        val rewardRuleDetail: String?,
        @SerializedName("reward_total_unit")
        val rewardTotalUnit: String?,
        @SerializedName("reward_total_value")
        val rewardTotalValue: String?,
        @SerializedName("reward_detail")
        val rewardCount: RewardCount?,
    )

    /**
     * A null count means the key was absent, not zero.
     */
    @Keep
    data class RewardCount(
        @SerializedName("total_success")
        val totalSuccess: Int?,
        @SerializedName("total_failures")
        val totalFailures: Int?,
        @SerializedName("total_pending")
        val totalPending: Int?,
    )
}
