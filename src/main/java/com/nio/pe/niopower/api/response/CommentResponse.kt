/*
 * Gson response pairing one comment detail with its reply count and an optional list of replies.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.community.Comment

data class CommentResponse(
        @SerializedName("reply_count")
        val replyCount: Long,
        @SerializedName("reply_detail")
        val comment: Comment,
        @SerializedName("result_list")
        val replyList: List<Comment>?,
)
