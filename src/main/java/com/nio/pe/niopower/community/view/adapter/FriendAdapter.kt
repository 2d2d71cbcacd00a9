/*
 * Feeds a list of Friend entries to an IndexableAdapter, which renders two kinds of row: index
 * titles and friend rows. Each kind has its own layout and holder class. Title holders receive the
 * index string, and content holders receive a Friend that fills in a name and an avatar.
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

class FriendAdapter : IndexableAdapter<Friend>() {
    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the view to its
        // parent.
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.community_recycler_item_friend_group_title, parent, false)
        return IndexVH(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.community_recycler_item_friend, parent, false)
        return ContentVH(view)
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        // The safe cast turns a holder of the wrong kind into a no-op instead of a crash.
        val vh = holder as? IndexVH
        vh?.tv?.text = indexTitle
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder?,
        entity: Friend?
    ) {
        val vh = holder as? ContentVH
        vh?.bind(entity)
    }

    class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_index)
    }

    /**
     * The views are looked up once when the holder is created and reused on every bind.
     */
    class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.name)
        var avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        fun bind(friend: Friend?) {
            tvName.text = friend?.name
            avatarImageView.setUrl(friend?.avatar)
        }
    }
}
