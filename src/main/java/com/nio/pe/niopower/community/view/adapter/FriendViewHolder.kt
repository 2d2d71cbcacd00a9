/*
 * Binds a plain friend row from a CommunityUserWrapper, showing only the account's avatar and
 * nickname. A null item or account leaves the name empty, and the row has no follow button or
 * relation handling.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

class FriendViewHolder(view: View) : BaseViewHolder(view) {
    fun bindData(item: CommunityUserWrapper?) {
        val avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        val nameTv: TextView = itemView.findViewById(R.id.name)
        avatarImageView.setUrl(item?.account?.avatar)
        nameTv.text = item?.account?.nickName
    }
}
