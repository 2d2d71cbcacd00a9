/*
 * Binds a user-list row from a CommunityUserWrapper: the avatar, the nickname, and a follow button
 * whose label, background and text style depend on the relation to that user. The button is hidden
 * when the account id belongs to the signed-in user; otherwise it is made visible and then styled
 * by relation.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class CommunityUserViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(item: CommunityUserWrapper?) {
        val avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        val nameTv: TextView = itemView.findViewById(R.id.name)
        val followBtn: TextView = itemView.findViewById(R.id.follow_unfollow)
        avatarImageView.setUrl(item?.account?.avatar)
        nameTv.text = item?.account?.nickName
        if (AccountManager.getInstance().isMySelf(item?.account?.accountId)) {
            followBtn.visibility = View.GONE
        } else {
            followBtn.visibility = View.VISIBLE
            // STRANGER and FOLLOWED both get the follow label "关注" with the plain follow style.
            // FOLLOWING gets the already-followed label "已关注" with the unfollow style. FRIEND gets
            // the chat label "聊天" with the user-center follow style. Any other value, including
            // null, leaves the text and style from the previous binding untouched.
            when (item?.relation) {
                Relationship.STRANGER, Relationship.FOLLOWED -> {
                    followBtn.text = "关注"
                    followBtn.setBackgroundResource(R.drawable.community_follow_btn_bg)
                    followBtn.setTextAppearance(itemView.context, R.style.community_follo_btn)
                }
                Relationship.FOLLOWING -> {
                    followBtn.text = "已关注"
                    followBtn.setBackgroundResource(R.drawable.community_unfollow_btn_bg)
                    followBtn.setTextAppearance(itemView.context, R.style.community_unfollo_btn)
                }
                Relationship.FRIEND -> {
                    followBtn.text = "聊天"
                    followBtn.setBackgroundResource(R.drawable.community_usercenter_follow_btn_bg)
                    followBtn.setTextAppearance(
                        followBtn.context,
                        R.style.community_usercenter_follo_btn
                    )
                }
                else -> {}
            }
        }
    }
}
