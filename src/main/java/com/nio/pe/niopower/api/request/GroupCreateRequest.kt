/*
 * Gson request body for a group in which every field is nullable and defaults to null. Callers can
 * set only the fields they need, through named arguments or the mutable properties.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class GroupCreateRequest(
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("group_name")
    var groupName: String? = null,
    @SerializedName("group_avatar")
    var groupAvatar: String? = null,
    @SerializedName("group_cover")
    var groupCover: String? = null,
    @SerializedName("group_intro")
    var groupIntro: String? = null,
    @SerializedName("member_list")
    var memberList: List<String>? = null,
    @SerializedName("group_manager")
    var groupManager: String? = null,
    @SerializedName("group_alias")
    var alias: String? = null
)
