/*
 * Previews every item of one album, opening on the item passed in the intent. onCreate starts the
 * album load for the Album extra, sets the check box from the current selection and fills the
 * thumbnail strip from the default bundle. Each cursor delivery is parsed into MediaItems and
 * appended to the pager adapter. The first non-empty delivery, and only that one, moves the pager,
 * the strip and lastPosition to the item the activity was opened on.
 */
package com.nio.lego.widget.gallery.ui

import android.content.pm.ActivityInfo
import android.database.Cursor
import android.os.Bundle
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.model.AlbumMediaCollection
import com.nio.lego.widget.gallery.ui.adapter.PreviewPagerAdapter

/**
 * 所有媒体的预览界面
 */
class AllMediaPreviewActivity : BasePreviewActivity(),
    AlbumMediaCollection.AlbumMediaCallbacks {
    companion object {
        const val EXTRA_ALBUM = "extra_album"
        const val EXTRA_ITEM = "extra_item"
    }

    /**
     * Becomes true after the first non-empty cursor has positioned the pager, so later deliveries
     * only append items and never jump back to the starting item.
     */
    private var initialized = false

    private val albumCollection = AlbumMediaCollection()

    override fun initPreviewType() {
        previewType = TYPE_ALBUM_PREVIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs after super.onCreate, so it replaces any orientation the base class set
        // earlier.
        setRequestedOrientation(
            if (selectionSpec.showAllMedia) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            }
        )

        // The collection gets this activity as its callback receiver before the album is selected,
        // so the cursor for that album comes back to onAlbumMediaLoaded.
        albumCollection.load(this, selectionSpec, this)

        val album = intent.getParcelableExtra<Album>(EXTRA_ALBUM)!!
        albumCollection.select(album)

        val item = intent.getParcelableExtra<MediaItem>(EXTRA_ITEM)!!
        vBinding.checkView.isChecked = selectedCollection.isSelected(item)

        val defaultBundle = intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)
        val selectedItems =
            defaultBundle?.getParcelableArrayList<MediaItem>("state_selection")
        // Throws if the default bundle or its "state_selection" list is missing; the strip starts
        // with the already selected items, not the album contents.
        thumbAdapter.setData(selectedItems!!)

        thumbAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        albumCollection.release()
    }

    /**
     * Rows that MediaItem.parseCursor cannot turn into an item are skipped; a cursor with no
     * usable rows leaves the pager untouched and does not consume the one-time positioning.
     */
    override fun onAlbumMediaLoaded(cursor: Cursor) {
        val items = mutableListOf<MediaItem>()
        while (cursor.moveToNext()) {
            val mediaItem = MediaItem.parseCursor(cursor)
            mediaItem?.run {
                items.add(this)
            }
        }

        if (items.isEmpty()) {
            return
        }

        val adapter = vBinding.viewPager.adapter as PreviewPagerAdapter
        adapter.addAll(items)
        adapter.notifyDataSetChanged()

        if (!initialized) {
            initialized = true
            val selected = intent.getParcelableExtra<MediaItem>(EXTRA_ITEM)!!
            val index = items.indexOf(selected)
            vBinding.viewPager.setCurrentItem(index, false)
            // Page 0 is normally already current, so setCurrentItem may not trigger
            // onPageSelected; the media-changed hook is called directly in that case.
            if (index == 0) {
                onMediaChanged(selected)
            }
            vBinding.recyclerView.scrollToPosition(index)
            // Recording the starting index makes the next onPageSelected treat it as the previous
            // page, so its fragment is reset and the check box is refreshed.
            lastPosition = index
        }
    }

    override fun onAlbumMediaReset() {}
}
