package com.nio.pe.niopower.community.im.input

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.asCustomMsg
import com.nio.pe.niopower.community.im.isC2CReceiveCoupon
import com.nio.pe.niopower.community.im.isCustomMessage
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.coremodel.im.MessageType
import com.nio.pe.niopower.coremodel.im.UserInfo
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMFaceElem
import com.tencent.imsdk.v2.V2TIMFileElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.imsdk.v2.V2TIMTextElem
import com.tencent.imsdk.v2.V2TIMVideoElem
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Wraps one IM SDK message together with its conversation and an optional user-info lookup, and
 * adapts it for display. The content element is resolved once, at construction, and stays fixed
 * afterwards.
 */
class UIMessage(
    val message: V2TIMMessage,
    private val userInfoManager: IUserInfoManager?,
    val conversation: V2TIMConversation
) {
    /**
     * This local status override stays null until setStatus is called. After that, status()
     * returns it instead of the SDK message's own status.
     */
    private var mMessageStatus: Int? = null
    val content: V2TIMElem?

    init {
        // content is computed only here. Later changes to the message's elements do not update it.
        // A plain custom element can be replaced here by a CustomMsg.
        content = getMsgContent(message)
    }

    /**
     * Decodes the custom element's bytes as UTF-8 JSON into a string map and passes its
     * "couponStatus" entry to customValueOf. A malformed payload makes the parse throw, and the
     * catch then returns null.
     */
    fun getCouponStatus(): TransferCouponInfo.Status? {
        return try {
            val typeData = object : TypeToken<Map<String, String>>() {}.type
            val payLoadStr: String? = message.customElem?.data?.toString(StandardCharsets.UTF_8)
            val map = GsonCore.fromJsonType<Map<String, String>>(payLoadStr, typeData)

            val status = map?.get("couponStatus")
            TransferCouponInfo.Status.customValueOf(status)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns an empty list for any content that is not an image element, including null content.
     */
    fun getImage(): List<V2TIMImageElem.V2TIMImage> =
        if (content is V2TIMImageElem) content.imageList else emptyList()

    val key: String get() = message.msgID
    /**
     * Uses the fixed fallback name whenever userInfo resolves to null. This includes every case
     * with no userInfoManager.
     */
    val name: String
        get() = userInfo?.name?: "加电用户"
    val sender get() = message.sender ?: ""

    val sendingImagePath: String? get() = (content as? V2TIMImageElem)?.path
    /**
     * A locally revoked message always yields the formatted revoke text and skips the element
     * switch. The name is the "you" string for own messages; otherwise it is the looked-up name,
     * or the raw sender ID if no name is found. Any other message gets a type-dependent summary.
     * For example, a file named a.pdf gives "[文件]a.pdf", and location, group-tips and merger
     * messages give an empty string.
     */
    val summary: String
        get() {
            var summary = ""

            if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                val name = when {
                    message.isSelf -> ResUtils.getString(R.string.im_you_revoke_message)

                    else -> userInfoManager?.getUserInfo(message.sender)?.name
                        ?: message.sender
                }
                return ResUtils.getFormattedString(R.string.im_revoke_a_message, name)
            }

            when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                    summary += ""
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    summary += (content as V2TIMTextElem).text
                }

                // content is a CustomMsg only when getMsgContent converted it. A custom element
                // that was left raw produces an empty summary.
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    summary += (content as? CustomMsg)?.summary
                        ?: ""
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    summary += "[图片]"
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    summary += "[语音]"
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                    summary += "[小视频]"
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                    summary += "[文件]"
                    summary += (content as V2TIMFileElem).fileName
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> {

                }

                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                    val elem = content as V2TIMFaceElem
                    elem.data?.let { summary += String(it, Charset.forName("UTF-8")) }
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                    // 群Tips消息
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> {
                    // 合并消息
                }
            }


            return summary
        }

    val text: String
        get() {
            // Only text content and mentioned messages contribute. Every other content type,
            // including null, yields an empty string.
            if (content == null) return ""
            return when {
                content is V2TIMTextElem -> content.text
                content is MentionedMessage -> content.summary
                else -> ""
            }
        }

    val userInfo: UserInfo?
        get() {
            // Checks the group-member cache first, using this conversation's group ID. It falls
            // back to the manager only on a cache miss. Without a manager, the result is always
            // null and the cache is never consulted.
            var userInfo: UserInfo? = null
            if (userInfoManager != null) {
                userInfo = UserInfoCache.INSTANCE.getGroupMemberInfo(conversation.groupID, message.sender)
                if (null == userInfo) {
                    userInfo = userInfoManager.getUserInfo(message.sender)
                }
            }
            return userInfo
        }
    val isCanRevoke: Boolean
        get() {
            // Only the user's own messages that have left the sending and send-failed states
            // qualify. The message timestamp is compared in seconds. A message 100 s old passes,
            // since 100 < 120, while one 120 s old does not. Conversations of any type other than
            // the two checked types are always refused.
            if (message.isSelf && message.status != V2TIMMessage.V2TIM_MSG_STATUS_SENDING && message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                val isGroup = V2TIMConversation.V2TIM_C2C == conversation.type || V2TIMConversation.V2TIM_GROUP == conversation.type
                if (isGroup) {
                    return ((System.currentTimeMillis() / 1000 - message.timestamp) < REVOKE_INTERVAL)
                }
            }
            return false
        }
    val isSelf: Boolean
        get() = message.isSelf

    fun isTheSame(message: UIMessage?): Boolean {
        // Two wrappers match only when their message IDs are equal. The other wrapper being null
        // always gives false.
        if (null == message?.message) return false
        return TextUtils.equals(this.message.msgID, message.message.msgID)
    }

    fun needShowTime(message: UIMessage?): Boolean {
        // Subtracts the argument's timestamp from this one's and compares the result in seconds.
        // For example, 1000 − 700 = 300, which meets the 300 threshold, so the result is true. If
        // the argument is later, the difference is negative and the result is false.
        return message != null && (this.timestamp() - message.timestamp() >= SHOW_TIME_INTERVAL)
    }

    fun newUIMessage(newMsg: V2TIMMessage): UIMessage {
        // Reuses this wrapper's user-info manager and conversation, so the new message is
        // displayed in the same context.
        return UIMessage(newMsg, userInfoManager, conversation)
    }

    fun setStatus(status: Int) {
        mMessageStatus = status
    }

    /**
     * Reports the value set through setStatus if there is one. Otherwise it reads the live SDK
     * status.
     */
    fun status(): Int = mMessageStatus ?: message.status
    fun timestamp(): Long = message.timestamp

    /**
     * Replaces the whole custom payload with a JSON object that holds only couponStatus, so any
     * other keys that were in the data are dropped. A null status, or a message with no custom
     * element, leaves the data unchanged.
     */
    fun updateCouponStatus(status: TransferCouponInfo.Status?) {
        status?.run {
            val map: MutableMap<String, Any?> = mutableMapOf("couponStatus" to this.status)
            message.customElem?.let {
                it.data = GsonCore.toJson(map).toByteArray()
            }
        }
    }

    var customInt: Int = 0
    var customStr: String? = null
    var videoUrlOrPath: String? = null

    companion object {
        /**
         * Both intervals are in seconds: 300 for time separators and 120 for the revoke window.
         */
        private const val SHOW_TIME_INTERVAL = 5 * 60
        private const val REVOKE_INTERVAL: Long =
            2 * 60

        /**
         * Picks the element that matches the message's type, then filters it. Custom elements may
         * be wrapped as CustomMsg. Only five plain types pass through as they are; everything else
         * becomes null.
         */
        private fun getMsgContent(message: V2TIMMessage): V2TIMElem? {
            val elem: V2TIMElem? = when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> null

                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem

                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> message.customElem

                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> message.imageElem

                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> message.soundElem

                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> message.videoElem

                V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> message.fileElem

                V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> message.locationElem

                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> message.faceElem

                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> message.groupTipsElem

                V2TIMMessage.V2TIM_ELEM_TYPE_MERGER -> message.mergerElem

                else -> null
            }
            if (elem is V2TIMCustomElem) {
                // A custom element is converted when it is a C2C coupon receipt or matches any
                // listed message type. Otherwise the raw custom element is kept, so it never falls
                // through to the null return below.
                arrayOf(
                    MessageType.MSG_TYPE_MENTIONED, MessageType.MSG_TYPE_GROUP_CARD, MessageType.MSG_TYPE_COUPON,
                    MessageType.MSG_TYPE_GROUP_RECEIVE_COUPON,
                    MessageType.MSG_TYPE_GROUP_TIP, MessageType.MSG_TYPE_RICH_CONTENT, MessageType.MSG_TYPE_SHARE
                )
                    .apply {
                        return when {
                            elem.isC2CReceiveCoupon() -> elem.asCustomMsg()
                            any { elem.isCustomMessage(it) } -> elem.asCustomMsg()
                            else -> elem
                        }
                    }
            }
            // Location, face, group-tips and merger elements are not in this list. For them
            // content ends up null, and obtain2 drops those messages.
            if (elem is V2TIMTextElem || elem is V2TIMImageElem || elem is V2TIMSoundElem ||
                elem is V2TIMVideoElem || elem is V2TIMFileElem
            )
                return elem

            return null
        }

        fun obtain2(
            message: V2TIMMessage?,
            manager: IUserInfoManager?,
            conversation: V2TIMConversation
        ): UIMessage? {
            return when {
                // Returns null for a missing message and for element type 0. It also returns null
                // when no displayable content could be resolved, so callers receive only wrappers
                // whose content is non-null.
                message == null || message.elemType == 0 -> null
                else -> {
                    val uiMessage = UIMessage(message, manager, conversation)
                    if (uiMessage.content == null) null else uiMessage
                }
            }
        }

    }
}
