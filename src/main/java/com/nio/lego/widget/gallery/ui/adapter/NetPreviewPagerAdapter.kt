/*
 * Feeds a ViewPager2 one NetPreviewFragment per MediaItem, reading the showAllMedia flag only when
 * each fragment is created. setData, and its alias setItems, replace the whole list and refresh
 * the pager. Page ids are the identity hashes of the item objects, which containsItem checks
 * against the current list.
 */
package com.nio.lego.widget.gallery.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ui.NetPreviewFragment

/**
 * ViewPager2 预览适配器：每个媒体一个 [NetPreviewFragment]。
 */
class NetPreviewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val items = ArrayList<MediaItem>()
    private var showAllMedia = false

    fun setShowAllMedia(showAllMedia: Boolean) {
        // Only fragments created after this call see the new value; pages that already exist keep
        // the value they were built with.
        this.showAllMedia = showAllMedia
    }

    fun setData(list: List<MediaItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<MediaItem>) = setData(list)

    fun getItem(position: Int): MediaItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = NetPreviewFragment.newInstance(items[position], showAllMedia)

    override fun getItemId(position: Int): Long = System.identityHashCode(items[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { System.identityHashCode(it).toLong() == itemId }
}
