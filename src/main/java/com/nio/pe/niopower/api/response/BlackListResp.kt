/*
 * Gson-mapped response with one page of blocked users and an overall result count.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only resultList may be null; each item needs a userId, while nickname and avatar may be missing.
 */
data class BlackListResp(
    @SerializedName("result_list")
    val resultList: List<BlackListItemResp>? = null,
    @SerializedName("total_results")
    val totalResults: Int
) {

    data class BlackListItemResp(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("nick_name")
        val nickName: String?,
        @SerializedName("avatar")
        val avatar: String?,
    )

}
