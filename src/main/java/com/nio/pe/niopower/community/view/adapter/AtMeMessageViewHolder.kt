/*
 * Fills one row of a mention-notification list from a SystemMessage: the sender's avatar and
 * nickname, the message title, the post text, a timestamp formatted by displayTimeStr, and a post
 * cover with a play icon when the post has video. Each bindData call looks up every view again and
 * reads every field through null-safe calls, so a null message leaves the texts empty.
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

class AtMeMessageViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(message: SystemMessage?) {
        val avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        val nameTv: TextView = itemView.findViewById(R.id.name)
        val contentTv: TextView = itemView.findViewById(R.id.content)
        val postImg: PostCoverImage = itemView.findViewById(R.id.post_image)
        val postContentTv: TextView = itemView.findViewById(R.id.post_content)
        val timeTv: TextView = itemView.findViewById(R.id.time)
        val content = message?.content
        avatarImageView.setUrl(content?.user?.avatar)
        nameTv.text = content?.user?.nickName
        contentTv.text = content?.title
        postContentTv.text = content?.getPostContent()
        timeTv.text = message?.timestamp?.let { displayTimeStr(it) }
        val userInfo = AccountManager.getInstance().userInfo
        // The post's own image wins; only when it is null does the cover fall back to the
        // signed-in account's head image, so a post without an image shows the current user's
        // picture.
        val imgUrl =
            content?.postImage
                ?: userInfo?.headImageUrl
        postImg.playIcon = content?.hasVideo == true
        postImg.image = imgUrl
    }
}
