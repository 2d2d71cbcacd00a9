package com.nio.pe.niopower.community.im

import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.commonbusiness.im.TimMessageEvent
import com.nio.pe.niopower.community.im.input.CustomMsg
import com.nio.pe.niopower.community.im.input.CustomMsgParser
import com.nio.pe.niopower.community.im.input.MentionedMessage
import com.nio.pe.niopower.community.im.input.RichContentMessage
import com.nio.pe.niopower.community.im.input.message.CouponMessage
import com.nio.pe.niopower.community.im.view.MentionedInfo
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Builds the chat's messages (text, @-mentions, pictures, shared resources, coupons) and sends
 * them to a conversation. Each state of a sent message (sending, sent, failed) is published on
 * TimMessageEvent, where the open chat updates its row.
 */
object MessageFactory {

    /** A text; with mentions it travels as a mention message carrying the text. */
    fun textMessage(text: String, info: MentionedInfo? = null): V2TIMMessage {
        if (info == null) {
            return V2TIMManager.getMessageManager().createTextMessage(text)
        }
        return customjasondata(MentionedMessage(MentionedInfo(info.type, info.mentionedUserIdList, text)))
    }

    fun imageMessage(path: String): V2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path)

    fun customjasondata(msg: CustomMsg): V2TIMMessage =
        V2TIMManager.getMessageManager().createCustomMessage(CustomMsgParser.encode(msg))

    fun richContentMessage(info: ChargingResourceShareInfo?): V2TIMMessage = customjasondata(RichContentMessage(info))

    fun couponMessage(couponInfo: CouponInfo): V2TIMMessage =
        customjasondata(CouponMessage().apply { content = couponInfo.toCouponMessageContent() })

    /**
     * Sends to the user or group of the conversation. onError gets the message and the error's
     * text; onSuccess runs on the sent message.
     */
    fun sendTo(
        message: V2TIMMessage,
        conversationIdInfo: ConversationIdInfo?,
        groupName: String?,
        onError: ((V2TIMMessage?, String?) -> Unit)?,
        onSuccess: (V2TIMMessage.() -> Unit)?
    ) {
        val pushInfo = V2TIMOfflinePushInfo().apply {
            if (conversationIdInfo?.takeGroupId != null && groupName != null) setTitle(groupName)
        }
        V2TIMManager.getMessageManager().sendMessage(
            message,
            conversationIdInfo?.takeUserId,
            conversationIdInfo?.takeGroupId,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            pushInfo,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(sent: V2TIMMessage) {
                    TimMessageEvent.postMessage(sent)
                    onSuccess?.invoke(sent)
                }

                override fun onError(code: Int, desc: String?) {
                    TimMessageEvent.postMessage(message)
                    onError?.invoke(message, desc)
                }
            })
        TimMessageEvent.postMessage(message)
    }
}
