/*
 * Fills one like-notification row from a SystemMessage: the liker's avatar and nickname, the like
 * title, the liked post's text, a formatted time and a cover image. Views are looked up again on
 * every bind. Every value is read through safe calls, so a null message clears the fields instead
 * of throwing.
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

class LikeMessageViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(message: SystemMessage?) {
        val avatar = itemView.findViewById<AvatarImageView>(R.id.avatar)
        val name = itemView.findViewById<TextView>(R.id.name)

        val title = itemView.findViewById<TextView>(R.id.like_content)
        val postImage = itemView.findViewById<PostCoverImage>(R.id.post_image)
        val postContent = itemView.findViewById<TextView>(R.id.post_content)
        val time = itemView.findViewById<TextView>(R.id.time)

        val content = message?.content
        avatar.setUrl(content?.user?.avatar)
        name.text = content?.user?.nickName
        title.text = content?.title
        postContent.text = content?.getPostContent()
        // With no timestamp the time text is set to null.
        time.text = message?.timestamp?.let { displayTimeStr(it) }
        // A post with no image falls back to the signed-in account's head image, and becomes null
        // when there is no user info.
        val picUrl = if (content?.postImage == null) AccountManager.getInstance().userInfo?.headImageUrl else content.postImage
        postImage.playIcon = content?.hasVideo == true
        postImage.image = picUrl
    }
}
