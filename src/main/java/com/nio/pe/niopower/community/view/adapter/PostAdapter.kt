package com.nio.pe.niopower.community.view.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.view.feed.FeedItemView
import com.nio.pe.niopower.coremodel.community.Post

/**
 * A list of posts drawn as feed items. A user's own posts show their time; comment and like taps
 * go to the adapter's child click listener.
 */
class PostAdapter(data: List<Post>?, private val mine: Boolean) :
    BaseQuickAdapter<Post, BaseViewHolder>(data?.toMutableList()) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(FeedItemView(parent.context))

    override fun convert(helper: BaseViewHolder, item: Post) {
        (helper.itemView as FeedItemView).setViewData(item, mine, !mine, false, helper.adapterPosition)
        helper.addOnClickListener(R.id.comment_count, R.id.like_count)
    }
}
