package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUser

/**
 * @description UserInfoListResponse
 */
data class UserInfoListResponse(
        @SerializedName("result_list")
        val userList: List<CommunityUser>
)
