/*
 * Pairs a user id with account ids, sent as user_id and accounts.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class RelationshipListRequest(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("accounts")
    val accountIdList: List<String>
)
