/*
 * Gson request body listing user IDs, with defaults supplying the result-ID and account-type
 * fields when callers omit them.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class ImUserInfoRequest(
    @SerializedName("user_ids")
    val userIds: List<String>,
    @SerializedName("result_user_id")
    val resultTypeId: String = "identifier",
    @SerializedName("account_type")
    val accountType: Int = 0,
)
