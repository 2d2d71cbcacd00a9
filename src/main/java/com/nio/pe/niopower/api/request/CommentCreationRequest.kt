/*
 * Gson request body for posting a reply on a post, naming the replied-to item and its account, the
 * reply text and the resource type.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.ReplyType

/**
 * nickName is the only field with a default, an empty string, so callers may omit it.
 */
data class CommentCreationRequest(
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("reply_to_id")
    val replyToId: Long,
    @SerializedName("reply_to_account_id")
    val replyToAccountId: String,
    @SerializedName("reply_origin_text")
    val replyText: String,
    @SerializedName("resource_type")
    val resourceType: ReplyType,
    @SerializedName("nickname")
    val nickName: String = ""
)
