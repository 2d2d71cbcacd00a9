/*
 * Binds a comment-notification row from a SystemMessage: the sender's avatar and name, the time,
 * the post text and cover, an optional quoted reply, and the comment body. Every bind sets the
 * visibility of each optional part in both branches, so a recycled row never keeps the state left
 * by its previous message.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.displayTimeStr
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class CommentMessageViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(message: SystemMessage?) {
        val avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        val nameTv: TextView = itemView.findViewById(R.id.name)
        // Declared nullable, so the safe call below tolerates a layout that has no post_content
        // view.
        val postContentTv: TextView? = itemView.findViewById(R.id.post_content)
        val postImg: PostCoverImage = itemView.findViewById(R.id.post_image)
        val replyTv: TextView = itemView.findViewById(R.id.first_level_comment)
        val contentTv: TextView = itemView.findViewById(R.id.comment_content)
        val timeTv: TextView = itemView.findViewById(R.id.time)
        val content = message?.content
        timeTv.text = message?.timestamp?.let { displayTimeStr(it) }
        avatarImageView.setUrl(content?.user?.avatar)
        nameTv.text = content?.user?.nickName
        postContentTv?.text = content?.getPostContent()
        val replyContent = content?.postReplyContent
        // Missing or blank reply text hides the quoted line and empties it. Otherwise the line
        // shows the signed-in user's name, a colon and the reply, so name X and reply "ok" give
        // "X: ok".
        if (replyContent.isNullOrBlank()) {
            replyTv.visibility = View.GONE
            replyTv.text = ""
        } else {
            replyTv.visibility = View.VISIBLE
            val name = AccountManager.getInstance().userInfo.name
            replyTv.text = "$name: ${content?.postReplyContent}"
        }
        postImg.playIcon = content?.hasVideo == true
        postImg.image = content?.postImage
        // Only null or empty hides the body here, so unlike the reply check, a description made
        // only of spaces is still shown.
        if (content?.description.isNullOrEmpty()) {
            contentTv.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentTv.text = content?.description
        }
    }
}
