/*
 * Binds a new-follower notification row from a SystemMessage: the sender's avatar and name, the
 * notice title, the time, and a follow button driven by content.relationshipWithMessageUser. The
 * button is first made visible, and the when block then sets its label, background and text style
 * for each relation, or hides it.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.displayTimeStr
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class FollowerMessageViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(message: SystemMessage?) {
        val avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        val nameTv: TextView = itemView.findViewById(R.id.name)
        val noticeTv: TextView = itemView.findViewById(R.id.notice)
        val timeTv: TextView = itemView.findViewById(R.id.time)
        val followBtn: TextView = itemView.findViewById(R.id.follow_unfollow)
        val content = message?.content
        avatarImageView.setUrl(message?.content?.user?.avatar)
        nameTv.text = message?.content?.user?.nickName
        noticeTv.text = content?.title
        timeTv.text = message?.timestamp?.let { displayTimeStr(it) }
        // Visibility is reset before the switch because the else branch hides the button, and a
        // recycled row must show it again for a known relation.
        followBtn.visibility = View.VISIBLE
        // STRANGER, FOLLOWED and FRIEND share the user-center follow background and style and
        // differ only in label. FOLLOWING uses the user-center unfollow background and style.
        when (content?.relationshipWithMessageUser) {
            Relationship.STRANGER, Relationship.FOLLOWED -> {
                followBtn.text = "关注"
                followBtn.setBackgroundResource(R.drawable.community_usercenter_follow_btn_bg)
                followBtn.setTextAppearance(
                    followBtn.context,
                    R.style.community_usercenter_follo_btn
                )
            }
            Relationship.FRIEND -> {
                followBtn.text = "聊天"
                followBtn.setBackgroundResource(R.drawable.community_usercenter_follow_btn_bg)
                followBtn.setTextAppearance(
                    followBtn.context,
                    R.style.community_usercenter_follo_btn
                )
            }
            Relationship.FOLLOWING -> {
                followBtn.text = "已关注"
                followBtn.setBackgroundResource(R.drawable.community_usercenter_unfollow_btn_bg)
                followBtn.setTextAppearance(
                    followBtn.context,
                    R.style.community_usercenter_unfollo_btn
                )
            }
            // These two values keep the button visible and change neither its text nor its style.
            Relationship.SELF_XIAONENG,
            Relationship.XIAONENG -> {
            }
            else -> {
                followBtn.visibility = View.GONE
            }
        }
    }
}
