/*
 * Models a community notification delivered as a custom IM message. The custom element's bytes are
 * decoded as JSON into a SystemMessage with a nested Content. When the message is built from a
 * full IM message, that message's timestamp is copied in. The Boolean properties then classify it
 * by its top-level type and by Content's category and type, so callers can route it. Both classes
 * are Parcelable so they can be passed between Android components.
 */
package com.nio.pe.niopower.coremodel.im

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.community.Relationship
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SystemMessage(
    @SerializedName("type")
    val type: String, // Notification
    @SerializedName("scenario")
    val scenario: String,
    var timestamp: Long?,
    @SerializedName("content")
    val content: Content?
) : Parcelable {
    companion object {
        val MESSAGE_CATEGORY_FOLLOWER = "fans"
        val MESSAGE_CATEGORY_LIKE = "thumbUp"
        val MESSAGE_CATEGORY_ATME = "mentionedMe"
        val MESSAGE_CATEGORY_COMMENT = "comment"
        val MESSAGE_CATEGORY_XIAONENG_WELCOME_LETTER = "message"

        val MESSAGE_TYPE_INFOMATION = "all"
        val MESSAGE_TYPE_TEXT = "text"
        val MESSAGE_TYPE_IMAGE = "image"

        /**
         * Returns null only when elem is null; otherwise it returns whatever GsonCore.fromJson
         * yields for the bytes decoded as UTF-8, and the timestamp is left as parsed.
         */
        fun fromTIMCustmElem(elem: V2TIMCustomElem?) : SystemMessage? {
            elem?.let {
                val jsonText = String(it.data)
                return GsonCore.fromJson(jsonText, SystemMessage::class.java)
            }
            return null
        }

        fun fromTIMMessage(msg: V2TIMMessage?) : SystemMessage? {
            msg?.let {
                // The elvis return leaves the whole function with null when the message has no
                // custom element or that element has no data.
                val jsonText = String(it.customElem?.data ?: return null)
                val cmd = GsonCore.fromJson(jsonText, SystemMessage::class.java)?.apply {
                    // Overwrites any timestamp parsed from the JSON with the IM message's own
                    // timestamp.
                    timestamp = msg.timestamp
                }
                return cmd
            }
            return null
        }
    }
    /**
     * A "Notification" with category "fans" gives true, and one with category "message" gives
     * false, because those are the welcome letters. A "Notification" with null content also gives
     * true, since null differs from "message".
     */
    val isSystemMessage: Boolean get() = (type == "Notification" && content?.category != MESSAGE_CATEGORY_XIAONENG_WELCOME_LETTER)
    val isNewFollowerMessage: Boolean get()  = content?.category == MESSAGE_CATEGORY_FOLLOWER
    val isLikeMessage: Boolean get()  = content?.category == MESSAGE_CATEGORY_LIKE
    val isAtMeMessage: Boolean get()  = content?.category == MESSAGE_CATEGORY_ATME
    val isCommentMessage: Boolean get()  = content?.category == MESSAGE_CATEGORY_COMMENT
    /**
     * The null-safe equals gives false when content is null, the same result as the == checks
     * beside it.
     */
    val isTextType: Boolean get()  = content?.type.equals(MESSAGE_TYPE_TEXT)
    val isImageType: Boolean get()  = content?.type == MESSAGE_TYPE_IMAGE
    val isXiaoNengImageType: Boolean get()  = type == "Notification" && content?.category == MESSAGE_CATEGORY_XIAONENG_WELCOME_LETTER && content?.type == MESSAGE_TYPE_IMAGE
    val isXiaoNengWelcomeLetter: Boolean get()  = type == "Notification" && content?.category == MESSAGE_CATEGORY_XIAONENG_WELCOME_LETTER
    /**
     * Requires a welcome letter whose content type is "all".
     */
    val isXiaoNengInfomationType: Boolean get()  = isXiaoNengWelcomeLetter && content?.type == MESSAGE_TYPE_INFOMATION



    @Parcelize
    data class Content(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String,
        @SerializedName("images")
        val images: List<String>? = null,
        @SerializedName("reply_id")
        val replyId: String? = null,
        @SerializedName("post_id")
        val postId: String? = null,
        @SerializedName("post_type")
        val postType: Int? = null,
        @SerializedName("post_content")
        private val postCont: String? = null,
        @SerializedName("post_image")
        var postImage: String? = null,
        @SerializedName("from_account_id")
        val fromAccountId: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("category")
        val category: String,
        @SerializedName("post_reply_id")
        val postReplyId: String? = null,
        @SerializedName("post_reply_content")
        val postReplyContent: String? = null,
        @SerializedName("link_value")
        val linkValue: String? = null,
        @SerializedName("image_list")
        val imageList: ArrayList<String>? = null,
        @SerializedName("has_video")
        var hasVideo: Boolean = false,
        var relationshipWithMessageUser : Relationship? = null,
        var user : CommunityUser? = null,
    ): Parcelable {

        /**
         * When postType is 0, null or blank content becomes the placeholder "【动态】". For any other
         * postType, including null, the raw value is returned and may be null; for example,
         * postType 1 with null content returns null.
         */
        fun getPostContent(): String? {
            return if(postType == 0) if (!postCont.isNullOrBlank()) postCont else "【动态】" else  postCont
        }
    }
}
