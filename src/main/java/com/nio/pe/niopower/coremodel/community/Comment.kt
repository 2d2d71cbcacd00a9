/*
 * Models one comment or reply under a post, and sorts each item into the comment or reply layout
 * for a multi-item list adapter. It also tells whether the signed-in account wrote it.
 */
package com.nio.pe.niopower.coremodel.community

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.network.AccountManager

/**
 * parentCommentCreatorId has no serialized name; getItemType compares it with the reply target's
 * accountId.
 */
data class Comment(
    var parentCommentCreatorId: String,
    @SerializedName("from")
    val poster: Poster,
    @SerializedName("reply_id")
    val replyId: Long,
    @SerializedName("post_id")
    val postId: Long,
    @SerializedName("reply_time")
    val postTime: Long?,
    @SerializedName("reply_content")
    val content: String,
    @SerializedName("to")
    val replyToAccount: Poster
) : MultiItemEntity {
    /**
     * Example: parent creator "a" and target accountId "b" gives REPLY; target "a" or an empty
     * target id gives COMMENT.
     */
    companion object {
        const val COMMENT = 0
        const val REPLY = 1
    }

    // A reply addressed to someone other than the parent comment's creator is shown as a reply
    override fun getItemType(): Int =
        if (replyToAccount != null && !TextUtils.isEmpty(replyToAccount.accountId)
            && !replyToAccount.accountId.equals(parentCommentCreatorId)
        ) REPLY else COMMENT

    /**
     * Compares the signed-in profile id with the poster's accountId; with no userInfo the left
     * side is null.
     */
    fun isMyComment(): Boolean {
        return AccountManager.getInstance().userInfo?.profileId == poster.accountId
    }
}
