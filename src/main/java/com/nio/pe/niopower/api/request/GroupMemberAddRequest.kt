/*
 * Gson request body naming one group and the member ids to add to it.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupMemberAddRequest(
    @SerializedName("group_id")   val groupId: String,
    @SerializedName("member_list")   val memberList: List<String>
)
