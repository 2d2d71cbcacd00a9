package com.nio.pe.niopower.community.view.feed

import android.view.View
import android.view.ViewGroup

/** A tap on an image of a feed item opens the item, as a tap on its text does. */
class FeedImageClickListener(private val parent: ViewGroup) : (View) -> Unit {
    override fun invoke(view: View) {
        var v: View? = parent
        while (v != null && v !is FeedItemView) {
            v = v.parent as? View
        }
        val item = v as? FeedItemView ?: return
        item.post?.let { item.iFeedItemView?.feedItemClick(it) }
    }
}
