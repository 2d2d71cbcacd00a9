package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper

/**
 * @description UserFollowingResponse
 */
data class UserFollowingResponse(
        @SerializedName("following_count")
        val totalCount: Int,
        @SerializedName("following_list")
        val userList: List<CommunityUserWrapper>
)
