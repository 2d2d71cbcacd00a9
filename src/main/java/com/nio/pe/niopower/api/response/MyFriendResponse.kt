/*
 * Gson maps a friends payload onto this class, taking the count from friends_count and the users
 * from friends.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper

data class MyFriendResponse(
        @SerializedName("friends_count")
        val totalCount: Int,
        @SerializedName("friends")
        val userList: List<CommunityUserWrapper>
)
