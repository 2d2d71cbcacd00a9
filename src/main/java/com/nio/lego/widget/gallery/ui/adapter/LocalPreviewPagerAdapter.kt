/*
 * Feeds a ViewPager2 one LocalPreviewFragment per MediaItem kept in a private list, passing the
 * shared showAllMedia flag to each fragment it creates. Page ids come from the identity hash of
 * each item object, so after removeItem, FragmentStateAdapter drops the fragment whose id
 * containsItem no longer finds.
 */
package com.nio.lego.widget.gallery.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ui.LocalPreviewFragment

/**
 * 本地预览适配器：每个媒体一个 [LocalPreviewFragment]，支持删除当前项。
 */
class LocalPreviewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val items = ArrayList<MediaItem>()
    private var showAllMedia = false

    fun setShowAllMedia(showAllMedia: Boolean) {
        this.showAllMedia = showAllMedia
    }

    fun setMediaItems(list: List<MediaItem>) {
        items.clear()
        items.addAll(list)
    }

    fun getMediaItems(): ArrayList<MediaItem> = items

    fun getMediaItem(position: Int): MediaItem = items[position]

    fun removeItem(position: Int) {
        // Out-of-range positions, including -1, are ignored rather than thrown on.
        if (position !in items.indices) return
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    @Suppress("DEPRECATION")
    override fun createFragment(position: Int): Fragment = LocalPreviewFragment.newInstance(items[position], showAllMedia)

    /**
     * Ids follow object identity, not equals, so a page keeps its id for as long as its item
     * object stays in the list.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(items[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { System.identityHashCode(it).toLong() == itemId }
}
