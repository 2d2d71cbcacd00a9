/*
 * Holds one page of user search results; Gson maps matching_accounts to userList, while
 * total_count and has_next describe paging.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.CommunityUser

data class SearchUserResponse(
        @SerializedName("total_count")
        val totalCount: Int,
        @SerializedName("matching_accounts")
        val userList: List<CommunityUser>,
        @SerializedName("has_next")
        val hasNext: Boolean)
