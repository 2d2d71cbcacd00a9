package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.community.im.input.UIMessage
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 单聊消息
 * @param imId 对方IM id
 * @param avatar 头像地址
 * @param name 用户名
 * @param isDraft 是否存在草稿
 * @param time 最后更新时间
 * @param unReadCount 未读信息数
 * @param lastMessageText 最后一条信息内容（携带类型，如“图片”，“语音”）
 */
data class PMMessage(
    val imId: String?,
    var accountId: String? = null,
    var avatar: String?,
    var name: String?,
    var isDraft: Boolean = false,
    val time: String?,
    var unReadCount: Int?,
    var lastMessageText: CharSequence?,
    val conversation: V2TIMConversation? = null,
    val uiMessage: UIMessage? = null,
    private val message: V2TIMMessage? = null,
    var noPush: Boolean? = false
) {
    /**
     * Null when no conversation is attached. Otherwise it is the type of the attached SDK
     * conversation, read on every access rather than stored.
     */
    val conversationType: Int?
        get() = conversation?.type
}
