/*
 * Gson request body naming one reply to delete by its post id and reply id.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class CommentDeleteRequest(
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("reply_id")
    val replyId: Long
)
