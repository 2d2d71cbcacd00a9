/*
 * Turns Tencent IM SDK conversations and messages into strings for a conversation list. Timestamps
 * become formatted dates, and conversations and messages yield ConversationIdInfo keys.
 * previewText builds the one-line summary of a last message: it first lets UIMessage.obtain2 wrap
 * the raw message, then branches on the type of the wrapped content, reading sender names from
 * UserInfoCache in group chats. getElem picks the element getter that matches a message's elemType
 * code.
 */
package com.nio.pe.niopower.community.im

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.im.input.CustomMsg
import com.nio.pe.niopower.community.im.input.GroupTipMessage
import com.nio.pe.niopower.community.im.input.MentionedMessage
import com.nio.pe.niopower.community.im.input.RichContentMessage
import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.community.im.input.message.CouponMessage
import com.nio.pe.niopower.community.im.input.message.GroupReceiveCouponMessage
import com.nio.pe.niopower.community.im.view.MentionedInfo
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.niopowerlibrary.util.TimeUtil
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.imsdk.v2.V2TIMTextElem

/**
 * Chooses the unit by digit count. A 13-digit value is taken as milliseconds, and a 10-digit value
 * as seconds, multiplied by 1000 (1700000000 becomes 1700000000000). Any other length gives an
 * empty string, including a negative value, whose minus sign adds a character.
 */
fun displayTimeStr(timestamp: Long): String? {
    // 10位为秒级时间戳，需转为毫秒
    return when (timestamp.toString().length) {
        13 -> DateTimeUtil.formatDate(timestamp, DateTimeUtil.slashDateTimeFormat)
        10 -> DateTimeUtil.formatDate(timestamp * 1000, DateTimeUtil.slashDateTimeFormat)
        else -> ""
    }
}

val V2TIMConversation.conversationIdInfo
    get() = ConversationIdInfo(conversationID)

/**
 * Built from the group and user IDs, unlike the conversation overload, which passes the
 * conversation ID.
 */
val V2TIMMessage.conversationIdInfo
    get() = ConversationIdInfo(this.groupID, this.userID)

fun V2TIMConversation.hasDraft(): Boolean = !draftText.isNullOrEmpty()

fun V2TIMConversation.draftPreviewTime(): String = TimeUtil.formatCompactDate(draftTimestamp)

fun V2TIMMessage.previewTime(): String? = TimeUtil.formatCompactDate(this.timestamp)

/**
 * Coupon, rich-content, group-coupon, other CustomMsg and raw custom-element branches return
 * early. The text, image, sound and mention branches assign sequence and fall through to the final
 * return. In group chats, a message from someone else gets a "name: " prefix only when the cached
 * member name is non-blank.
 */
fun V2TIMMessage.previewText(conversation: V2TIMConversation): CharSequence {
    // 群聊中他人消息的发送者名称前缀
    val namePrefix = if (conversation.type == V2TIMConversation.V2TIM_GROUP && !isSelf) {
        UserInfoCache.INSTANCE.getGroupMemberInfo(conversation.groupID, sender)?.name?.let { "$it: " } ?: ""
    } else {
        ""
    }
    // Returned when the message cannot be wrapped, has no content, or its content matches none of
    // the branches below.
    var sequence: CharSequence = "[你收到一个新消息，请升级App查看]"
    val message = UIMessage.obtain2(this,
        null,
        conversation
       )
    val content = message?.content ?: return sequence

    when (content) {
        is V2TIMTextElem -> {
            sequence = if (conversation.type == V2TIMConversation.V2TIM_GROUP && !isSelf) {
                val memberInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(
                    conversation.groupID,
                    sender
                )
                val name = memberInfo?.name
                if (name.isNullOrBlank()) {
                    content.text
                } else {
                    "$name: ${content.text}"
                }
            } else {
                content.text
            }
        }
        is V2TIMImageElem -> sequence =
            if ((conversation.type == V2TIMConversation.V2TIM_GROUP) && !isSelf) {
                val memberInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(
                    conversation.groupID,
                    sender
                )
                val name = memberInfo?.name
                if (name.isNullOrBlank()) {
                    "[图片]"
                } else {
                    "$name: [图片]"
                }
            } else {
                "[图片]"
            }
        is V2TIMSoundElem -> sequence =
            if ((conversation.type == V2TIMConversation.V2TIM_GROUP) && !isSelf) {
                val memberInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(
                    conversation.groupID,
                    sender
                )
                val name = memberInfo?.name ?: ""
                if (name.isBlank()) {
                    "[语音]"
                } else {
                    "$name: [语音]"
                }
            } else {
                "[语音]"
            }
        //以下是自定义消息
        is CouponMessage -> return namePrefix + content.summary
        is RichContentMessage -> return namePrefix + content.summary
        is GroupReceiveCouponMessage -> return content.summary
        is MentionedMessage -> {
            // Null when the mention carries no user list; it is compared with == true below, so
            // null counts as not mentioned.
            val hasUser = content.mentionedInfo.mentionedUserIdList?.contains(TencentIMApplication.getImId())
            val isAll = content.mentionedInfo.type == MentionedInfo.MentionedType.ALL
            val isPart = content.mentionedInfo.type == MentionedInfo.MentionedType.PART
            var summary = content.summary
            if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
                val name = UserInfoCache.INSTANCE.getGroupMemberInfo(
                    conversation.groupID,
                    sender
                )?.name
                if (!name.isNullOrBlank()) {
                    summary = "$name: $summary"
                }
            }
            // && binds tighter than ||, so the highlight applies to a partial mention that
            // includes the current IM ID, or to a mention of all. In either case it applies only
            // while the message is unread.
            sequence = if ((isPart && hasUser == true || isAll) && !isRead) {
                val ssb = SpannableString("[有人@我]$summary")
                val spanAll = ForegroundColorSpan(Color.parseColor("#EF7575"))
                // Indices 0 to 6 cover exactly the six characters of the bracketed prefix, so only
                // that prefix is coloured and the summary keeps its normal colour.
                ssb.setSpan(
                    spanAll,
                    0,
                    6,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ssb
            } else {
                summary
            }
        }
        is CustomMsg -> {
            val memberInfo = if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
                UserInfoCache.INSTANCE.getGroupMemberInfo(
                    conversation.groupID,
                    sender
                )
            } else {
                null
            }

            val name = memberInfo?.name
            val summary = (message.content as? CustomMsg)?.summary ?: ""
            return if (conversation.type == V2TIMConversation.V2TIM_GROUP) {
                // Group tips, the user's own messages and senders without a cached name show the
                // bare summary.
                if (isSelf || name.isNullOrBlank() || message.content is GroupTipMessage) {
                    summary
                } else {
                    "$name: $summary"
                }
            } else {
                summary
            }
        }
        //以上是自定义消息

        is V2TIMCustomElem -> {
            // Raw custom elements not wrapped as a CustomMsg are read as system notifications.
            // Type "image" gives the image placeholder, "all" gives the title (or a generic notice
            // label when the title is missing), and anything else gives the description.
            val systemMsg = SystemMessage.fromTIMCustmElem(content)
            val notificationType: String? = systemMsg?.content?.type
            // equals on a nullable String is null-safe in Kotlin, so a missing type fails both
            // checks and reaches the description branch.
            val summary: String =
                if (notificationType.equals("image")) {
                    "[图片]"
                } else if (systemMsg?.content?.type.equals("all")) {
                    systemMsg?.content?.title ?: "[通知消息]"
                } else {
                    // A missing notification or an empty description returns the fallback in
                    // sequence instead of an empty preview.
                    if (systemMsg?.content?.description.isNullOrEmpty() || systemMsg == null)
                        return sequence
                    systemMsg.content?.description ?: return sequence
                }

            return summary

        }

    }

    return sequence
}

/**
 * Maps the SDK's elemType codes to the matching element getter; a null message or an unlisted code
 * yields null.
 */
fun getElem(message: V2TIMMessage?): V2TIMElem? {
    return when (message?.elemType) {
        1 -> message.textElem
        3 -> message.imageElem
        4 -> message.soundElem
        5 -> message.videoElem
        6 -> return message.fileElem
        8 -> message.faceElem
        7 -> message.locationElem
        9 -> message.groupTipsElem
        2 -> message.customElem
        10 -> message.mergerElem

        else -> null
    }
}
