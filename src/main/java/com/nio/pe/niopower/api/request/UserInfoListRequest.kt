/*
 * Lists the user ids to look up; unless overridden, result_user_id is sent as account and
 * account_type as 0.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class UserInfoListRequest(
    @SerializedName("user_ids")
    val userIds: List<String>,
    @SerializedName("result_user_id")
    val resultTypeId: String = "account",
    @SerializedName("account_type")
    val accountType: Int = 0
)
