/*
 * Describes one invite entry that Gson fills from JSON; every field is nullable and stays null
 * when its key is missing from the payload.
 */
package com.nio.pe.niopower.coremodel.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteRecord(
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("reward_detail")
    val rewardDetail: String? = null,
    @SerializedName("reward_time")
    val rewardTime: Long? = null,
    @SerializedName("reward_type")
    val rewardType: String? = null
)
