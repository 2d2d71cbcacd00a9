/*
 * Turns a group-event tip payload into a one-line summary for the chat list. parse() reads the
 * JSON into groupTipData with Gson, and getSummary() switches on the parsed tip type to build the
 * text. Member ids are resolved through nickMap, and the logged-in user's id is replaced by a
 * localized string. Every member reads groupTipData, so before parse() runs, encode() gives null,
 * getSummary() gives an empty string and both is-checks give false.
 */
package com.nio.pe.niopower.community.im.input

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.ImPresentation
import com.nio.pe.niopower.coremodel.im.MessageType
import com.nio.pe.niopower.coremodel.network.AccountManager

@TIMMessageTag(MessageType.MSG_TYPE_GROUP_TIP)
class GroupTipMessage : CustomMsg() {

    private var groupTipData: GroupTipData? = null

    /**
     * A null or blank id gives an empty string. An id missing from nickMap falls back to the raw
     * id, so an unnamed member still shows.
     */
    private fun getName(userId: String?): String {
        if (userId.isNullOrBlank()) return ""
        return groupTipData?.nickMap?.get(userId) ?: userId
    }

    /**
     * The logged-in profileId is checked first, so the current user gets the im_you_revoke_message
     * text instead of a nickname. A null id reaches getName() and becomes empty, unless profileId
     * is also null.
     */
    private fun getUserName(userId: String?): String {
        return if (userId == AccountManager.getInstance().userInfo.profileId) {
            ImPresentation.getContext().resources.getString(R.string.im_you_revoke_message)
        } else {
            getName(userId)
        }
    }

    /**
     * Each constant carries a string value that differs from its name. customValueOf() matches on
     * that value, which valueOf() would not.
     */
    enum class GroupTipType(val value: String) {
        GROUP_INVITE("invite"),//邀请
        GROUP_QUIT_GRP("quit"),//离开
        GROUP_KICKED("kick"),//踢走
        GROUP_SET_ADMIN("modifyGroupOwner"),//修改群主
        GROUP_CREATE("create"),// 群被创建
        GROUP_NAME_CHANGE("nameChange"),
        GROUP_ANNOUNCEMENT_CHANGE("notificationChange"), // 群公告变更
        GROUP_DISMISS("dismiss"),

        GROUP_MEMBERJOIN("memberJoin"),//有新成员加入时的通知
        NEW_MEMBER_NOTICE("hasNotice");// 有新的群通知

        companion object {
            /**
             * Uses a linear, case-sensitive scan of value. For example, "kick" gives GROUP_KICKED
             * while "KICK" gives null, and null or blank input also gives null.
             */
            fun customValueOf(name: String?): GroupTipType? {
                if (name.isNullOrBlank()) return null
                values().forEach {
                    if (it.value == name) return it
                }
                return null
            }
        }
    }

    /**
     * Serializes with Gson, then reparses the string with fastjson to produce the JSONObject type
     * this override returns.
     */
    override fun encode(): JSONObject? {
        // This gives null when groupTipData was never parsed.
        return groupTipData?.let { JSON.parseObject(Gson().toJson(it)) }
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_GROUP_TIP
    }

    /**
     * Member-list types join resolved names with spaces and append a localized verb. Format types
     * pass one argument to String.format, and fixed types return a constant. An unknown or missing
     * type gives "".
     */
    override fun getSummary(): String {
        val memberNickStr = StringBuilder()
        val mb = ImPresentation.getContext().resources
        val loginId = AccountManager.getInstance().userInfo.profileId
        return when (groupTipData?.groupTipeType) {
            GroupTipType.GROUP_INVITE -> {
                val opIds = groupTipData?.opIMIdList
                // The inviter (the first opIMIdList entry) is prefixed only when the list is
                // non-empty. Otherwise the summary starts with the invited names.
                if (opIds.isNullOrEmpty().not()) {
                    memberNickStr.append(
                        getUserName(opIds!![0]),
                        " ",
                        ImPresentation.getContext().getString(R.string.summary_group_invite),
                        " "
                    )
                }
                groupTipData?.memberIdList?.let { memberIdList ->
                    // 最多列出 10 个成员，其余以“等”省略
                    for (index in memberIdList.indices) {
                        // Only indices 0..9 are appended. With 12 members, names 0-9 are added,
                        // then index 10 appends the marker and stops, so index 11 is never shown.
                        if (index > 9) {
                            memberNickStr.append("等")
                            break
                        }
                        memberNickStr.append(getUserName(memberIdList[index]), " ")
                    }
                }
                memberNickStr.append(
                    ImPresentation.getContext().getString(R.string.summary_group_mem_add)
                )
                memberNickStr.toString()
            }
            GroupTipType.GROUP_QUIT_GRP -> {
                val userIds = groupTipData?.opIMIdList
                val userId = userIds?.get(0)
                memberNickStr
                    .append(getUserName(userId)).append(" ")
                    .append(ImPresentation.getContext().getString(R.string.summary_group_mem_quit))
                    .toString()
            }
            GroupTipType.GROUP_KICKED -> {
                // Unlike invites, kicked members are not capped, and each name is followed by a
                // space.
                groupTipData?.memberIdList?.forEach {
                    memberNickStr.append(getUserName(it))
                    memberNickStr.append(" ")
                }
                memberNickStr
                    .append(ImPresentation.getContext().getString(R.string.summary_group_mem_kick))
                    .toString()
            }
            GroupTipType.GROUP_SET_ADMIN -> {
                val format = ImPresentation.getContext().getString(R.string.chat_group_become_admin2)
                // The current user gets the self-reference string. Others are looked up in nickMap
                // directly, without getName()'s fallback to the id.
                val name = groupTipData?.memberIdList?.get(0).let {
                    if (it == loginId) ImPresentation.getContext().getString(R.string.im_you_revoke_message)
                    else groupTipData?.nickMap?.get(it)
                }
                String.format(format, name)
            }
            GroupTipType.GROUP_CREATE -> {
                mb.getString(R.string.summary_group_info_create)
            }
            GroupTipType.GROUP_NAME_CHANGE -> {
                val format =
                    mb.getString(R.string.chat_group_tip_change_group_name)
                String.format(format, groupTipData?.groupName)
            }
            GroupTipType.GROUP_DISMISS -> { // 群解散通知
                mb.getString(R.string.summary_group_info_dissmiss)
            }
            GroupTipType.GROUP_MEMBERJOIN -> { // 新成员加入群
                // Only the first memberIdList entry is named. The join text follows with no
                // separating space, unlike the other member cases.
                val userId = groupTipData?.memberIdList?.get(0)
                memberNickStr.append(getUserName(userId))
                    .append(
                        mb.getString(R.string.summary_group_common_add_group)
                    )
                memberNickStr.toString()
            }
            // Both types share one fixed text.
            GroupTipType.GROUP_ANNOUNCEMENT_CHANGE,
            GroupTipType.NEW_MEMBER_NOTICE -> { // 本群有一条群公告
                "本群有一条群公告"
            }
            else -> {""}
        }
    }

    fun isGroupCreate(): Boolean {
        return groupTipData?.groupTipeType == GroupTipType.GROUP_CREATE
    }

    fun isNewMemberNotice(): Boolean {
        return groupTipData?.groupTipeType == GroupTipType.NEW_MEMBER_NOTICE
    }

    /**
     * Each parse replaces groupTipData; encode() writes with Gson and this reads with Gson,
     * so field names map the same way in both.
     */
    override fun parse(data: JSONObject) {
        groupTipData = GsonCore.fromJson(data.toJSONString(), GroupTipData::class.java)
    }
}
