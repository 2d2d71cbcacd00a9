/*
 * Renders a sectioned list of Friend entries for choosing group members, with the IndexableAdapter
 * base asking separately for title rows and content rows. Title rows show an index title through
 * IndexVH, and content rows bind a Friend through ContentVH. Each holder looks up its views once,
 * when it is built. Binding casts the generic holder back to its own type, so a holder of any
 * other type is left untouched.
 */
package com.nio.pe.niopower.community.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView

import me.yokeyword.indexablerv.IndexableAdapter

class GroupMemberSelectionAdapter : IndexableAdapter<Friend>() {
    /**
     * A null entity still reaches bind, which then sets a null name and passes a null avatar URL.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: Friend?) {
        (holder as? ContentVH)?.bind(entity)
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return IndexVH(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.community_recycler_item_friend_group_title,
                parent,
                false
            )
        )
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return ContentVH(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.community_recycler_item_friend,
                parent,
                false
            )
        )
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        (holder as? IndexVH)?.tv?.text = indexTitle
    }

    class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_index)
    }

    class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.name)
        var avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)

        fun bind(friend: Friend?) {
            tvName.text = friend?.name
            // An account id of "-1" marks the "all members" entry
            if(friend?.user?.accountId == "-1") {
                avatarImageView.setDrawable(R.drawable.community_all_group_member)
            } else {
                // Every other entry loads its avatar from a URL, including a null friend or user,
                // which passes a null URL.
                avatarImageView.setUrl(friend?.avatar)
            }
        }

    }
}
