package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

/**
 * 退群
 */
data class QuitGroupRequest(
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("member_id")
    val memberId: String
)
