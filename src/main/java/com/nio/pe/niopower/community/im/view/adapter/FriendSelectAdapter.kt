/*
 * Feeds a sectioned friend list built on the indexablerv library. The library asks for a title
 * holder for each index heading and a content holder for each Friend; this adapter inflates the
 * two layouts and binds them. Content rows show a name, an avatar and an optional selection
 * checkbox, whose state comes from each Friend's selected and disabled fields.
 */
package com.nio.pe.niopower.community.im.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.Friend
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView
import me.yokeyword.indexablerv.IndexableAdapter

class FriendSelectAdapter(val showCheckBox: Boolean = true) : IndexableAdapter<Friend>() {

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.community_recycler_item_friend_group_title, parent, false)
        return IndexVH(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.community_recycler_item_friend_select, parent, false)
        return ContentVH(view)
    }

    /**
     * indexTitle is the heading string the library passes for each section.
     */
    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        (holder as? IndexVH)?.tv?.text = indexTitle
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, any: Friend?) {
        (holder as? ContentVH)?.bind(any)
    }

    class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tv_index)
    }

    /**
     * It is an inner class so that its init block can read the adapter's showCheckBox. The box is
     * hidden once per holder, and bind never makes it visible again.
     */
    inner class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView = itemView.findViewById(R.id.name)
        var avatarImageView: AvatarImageView = itemView.findViewById(R.id.avatar)
        private var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

        init {
            if (!showCheckBox) checkBox.visibility = View.GONE
        }

        fun bind(item: Friend?) {
            tvName.text = item?.name
            avatarImageView.setUrl(item?.avatar)
            // Because the fields are compared with true and false, a null item or a null flag ends
            // up unchecked and disabled. A row is enabled only when disabled is exactly false.
            checkBox.isChecked = item?.selected == true
            checkBox.isEnabled = item?.disabled == false
            itemView.isEnabled = item?.disabled == false
        }

    }
}
