package com.nio.pe.niopower.commonbusiness.im

import java.io.Serializable

/**
 * Names an IM conversation: its type (1 one-to-one, 2 group) and the peer's user id or the group
 * id. The conversation id is "c2c_" or "group_" followed by that id.
 */
class ConversationIdInfo(val conversationType: Int, val groupIdOrUserId: String) : Serializable {

    constructor(conversationId: String) : this(
        if (conversationId.startsWith(GROUP_PREFIX)) TYPE_GROUP else TYPE_C2C,
        conversationId.removePrefix(GROUP_PREFIX).removePrefix(C2C_PREFIX)
    )

    /** A group id, when set, makes it a group conversation. */
    constructor(groupID: String?, userID: String?) : this(
        if (!groupID.isNullOrEmpty()) TYPE_GROUP else TYPE_C2C,
        if (!groupID.isNullOrEmpty()) groupID else userID ?: ""
    )

    val conversationId: String
        get() = (if (conversationType == TYPE_GROUP) GROUP_PREFIX else C2C_PREFIX) + groupIdOrUserId

    val takeUserId: String?
        get() = if (conversationType == TYPE_C2C) groupIdOrUserId else null

    val takeGroupId: String?
        get() = if (conversationType == TYPE_GROUP) groupIdOrUserId else null

    override fun equals(other: Any?): Boolean =
        other is ConversationIdInfo && other.conversationType == conversationType && other.groupIdOrUserId == groupIdOrUserId

    override fun hashCode(): Int = conversationId.hashCode()

    companion object {
        const val TYPE_C2C = 1
        const val TYPE_GROUP = 2
        private const val C2C_PREFIX = "c2c_"
        private const val GROUP_PREFIX = "group_"

        fun hasConversationId(conversationIdInfo: ConversationIdInfo?): Boolean =
            !conversationIdInfo?.groupIdOrUserId.isNullOrEmpty()

        fun isGroup(conversationIdInfo: ConversationIdInfo?): Boolean = conversationIdInfo?.conversationType == TYPE_GROUP

        fun isC2C(conversationIdInfo: ConversationIdInfo?): Boolean = conversationIdInfo?.conversationType == TYPE_C2C
    }
}
