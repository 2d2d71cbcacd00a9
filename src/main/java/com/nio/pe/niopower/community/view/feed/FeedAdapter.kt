/*
 * Shows a list of posts as FeedItemView rows, with one set of display flags shared by all rows.
 * updateData replaces the list and redraws everything, and each row is bound from its list
 * position.
 */
package com.nio.pe.niopower.community.view.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.niopower.coremodel.community.Post

class FeedAdapter(
    var iFeedItemView: FeedItemView.IFeedItemView,
    var showTime: Boolean = false,
    var showFollow: Boolean = false,
    var showDiver: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter and changed only through updateData.
     */
    private val datas = mutableListOf<Post>()

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Uses the post's postId as the row id.
     */
    override fun getItemId(position: Int): Long {
        return datas[position].postId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder.itemView as? FeedItemView
        // Every holder comes from onCreateViewHolder as a FeedItemView, so the cast succeeds. The
        // row index is passed through along with the flags.
        item?.setViewData(datas[position],showTime,showFollow,showDiver,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FeedItemView(parent.context)
        // The shared callback is attached once, when the view is created, not on each bind.
        view.iFeedItemView = iFeedItemView
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * A null list empties the feed.
     */
    fun updateData(list: List<Post>?) {
        datas.clear()
        list?.let {
            datas.addAll(list)
        }
        notifyDataSetChanged()
    }


}
