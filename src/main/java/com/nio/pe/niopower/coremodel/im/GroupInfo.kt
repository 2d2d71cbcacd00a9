/*
 * Full group detail model parsed by Gson, which nests an announcement whose display name is
 * resolved from two nickname fields.
 */
package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only groupId is non-null; id, name and avatar are var and can be reassigned after parsing, while
 * every other field stays read-only.
 */
data class GroupInfo(
    @SerializedName("group_id") var groupId: String,
    @SerializedName("group_name") var groupName: String?,
    @SerializedName("group_avatar") var groupAvatar: String?,
    @SerializedName("group_cover") val groupCover: String?,
    @SerializedName("group_intro") val groupIntro: String?,
    @SerializedName("member_size") val memberSize: Int?,
    @SerializedName("member_list") val memberList: List<GroupMember>?,
    @SerializedName("alias") val alias: String?,
    @SerializedName("announcement") val announcement: Announcement?,
    @SerializedName("manager") val manager: GroupMember?): Serializable {

    /**
     * Both nicknames stay private, so callers read name; e.g. a null group_nickname with nickname
     * set yields the nickname, and both null yields null.
     */
    data class Announcement(
        @SerializedName("content") val content: String?,
        @SerializedName("operator") val operator: String?,
        @SerializedName("update_time") val updateTime: Long?,
        @SerializedName("nickname") private val _nickName: String?,
        @SerializedName("group_nickname") private val _groupNickName: String?): Serializable {

        // The group nickname takes precedence over the plain nickname
        val name: String?
            get() = _groupNickName ?: _nickName
    }
}
