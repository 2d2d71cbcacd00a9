/*
 * Supplies a classic ViewPager with one NetPreviewFragment per MediaItem through
 * FragmentStatePagerAdapter, which saves and restores page state and resumes only the page on
 * screen. Whenever the pager sets its primary page, setPrimaryItem passes that position on to the
 * optional listener, letting the host follow the current item. Items are only appended by addAll
 * and are read back by position, by lookup or as the whole list.
 */
package com.nio.lego.widget.gallery.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ui.NetPreviewFragment

/**
 * 预览页 ViewPager 的适配器：每个媒体一个 [NetPreviewFragment]。
 */
class PreviewPagerAdapter(
    manager: FragmentManager,
    private val listener: OnPrimaryItemSetListener?,
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface OnPrimaryItemSetListener {
        fun onPrimaryItemSet(position: Int)
    }

    private val items = ArrayList<MediaItem>()
    private var showAllMedia = false

    fun setShowAllMedia(showAllMedia: Boolean) {
        this.showAllMedia = showAllMedia
    }

    override fun getItem(position: Int): Fragment = NetPreviewFragment.newInstance(items[position], showAllMedia)

    override fun getCount(): Int = items.size

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The base call runs first, so the fragment is already marked primary when the listener
        // hears the position.
        super.setPrimaryItem(container, position, `object`)
        listener?.onPrimaryItemSet(position)
    }

    fun getMediaItem(position: Int): MediaItem = items[position]

    /**
     * Lookup uses MediaItem equality and gives -1 when the item is absent.
     */
    fun getPosition(item: MediaItem): Int = items.indexOf(item)

    fun getItems(): List<MediaItem> = items

    fun addAll(list: List<MediaItem>) {
        items.addAll(list)
    }
}
