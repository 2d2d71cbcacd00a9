package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper

/**
 * @description UserFollowerResponse
 */
data class UserFollowerResponse(
        @SerializedName("followers_count")
        val totalCount: Int,
        @SerializedName("followers")
        val userList: List<CommunityUserWrapper>
)
