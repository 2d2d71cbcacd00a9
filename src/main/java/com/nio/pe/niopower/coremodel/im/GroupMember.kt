package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 群成员
 *
 * @property accountId 账号 Id
 * @property imId IM 中的 Id
 * @property avatar 头像
 * @property nickName 昵称
 * @property groupNickName 群昵称（非必有）
 * @property memberType 成员类型
 */
data class GroupMember(
    @SerializedName("member_id")
    val accountId: String,
    @SerializedName("member_im_id")
    val imId: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("nickname")
    val nickName: String?,
    @SerializedName("group_nickname")
    val groupNickName: String?,
    @SerializedName("member_type")
    val memberType: Type?
): Serializable {

    /**
     * @property GROUP_OWNER 群主
     * @property MEMBER 普通成员
     */
    enum class Type {
        /**
         * Gson reads the wire values "0" and "1" as these constants; any other value leaves
         * memberType null.
         */
        @SerializedName("0")
        GROUP_OWNER,
        @SerializedName("1")
        MEMBER
    }

    /**
     * 获取群成员展示名
     * * 如果有群昵称，展示群昵称
     * * 否则展示昵称
     */
    val name: String?
        get() = if (groupNickName.isNullOrBlank()) nickName else groupNickName

    /**
     * name holds the display name (the group nickname unless blank), while originalName keeps the
     * plain nickname.
     */
    fun toUserInfo(): UserInfo {
        return UserInfo().let {
            it.accountId = accountId
            it.imId = imId
            it.avatarUrl = avatar
            it.name = name
            it.originalName = nickName
            it
        }
    }
    /**
     * Always uses the plain nickname as name, ignoring the group nickname; originalName is not
     * set.
     */
    fun toUserInfoForUserInfo(): UserInfo {
        return UserInfo().let {
            it.accountId = accountId
            it.imId = imId
            it.avatarUrl = avatar
            it.name = nickName
            it
        }
    }
}
