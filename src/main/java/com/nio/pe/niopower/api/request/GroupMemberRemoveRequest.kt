/*
 * Gson request body with a nullable group id and a nullable member id list; the property memberId
 * is written as member_list.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupMemberRemoveRequest(
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("member_list")
    val memberId: List<String>?
)
