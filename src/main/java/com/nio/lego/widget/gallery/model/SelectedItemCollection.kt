/*
 * Holds the current picks in the order they were chosen, and tracks as a bit set whether they are
 * images, videos or both. add, remove and setDefaultSelection recompute that type from the items,
 * while overwrite takes the caller's type as given. saveState, bundle and restore share the same
 * two keys. isAcceptable checks the size limit and then the spec's filters, and callers run it
 * before add.
 */
package com.nio.lego.widget.gallery.model

import android.content.Context
import android.os.Bundle
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec

/**
 * 已选媒体集合：保持选择顺序，按 [SelectionSpec] 的上限与过滤器判断能否再选。
 */
class SelectedItemCollection(private val context: Context, private val spec: SelectionSpec) {

    /**
     * Keeps insertion order; adding an item equal to one already held is ignored, and add then
     * returns false.
     */
    private val items = LinkedHashSet<MediaItem>()

    /**
     * 已选内容的类型：图片、视频或两者都有。
     */
    var collectionType = COLLECTION_UNDEFINED
        private set

    fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            items.clear()
            collectionType = COLLECTION_UNDEFINED
        } else {
            restore(savedInstanceState)
        }
    }

    /**
     * Replaces the current selection. A null bundle leaves it untouched, and a missing list leaves
     * it empty.
     */
    fun restore(bundle: Bundle?) {
        bundle ?: return
        items.clear()
        bundle.getParcelableArrayList<MediaItem>(STATE_SELECTION)?.let { items.addAll(it) }
        collectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED)
    }

    fun restoreState(bundle: Bundle?) = restore(bundle)

    fun saveState(outState: Bundle) {
        outState.putParcelableArrayList(STATE_SELECTION, ArrayList(items))
        outState.putInt(STATE_COLLECTION_TYPE, collectionType)
    }

    fun onSaveInstanceState(outState: Bundle) = saveState(outState)

    /**
     * Builds a new Bundle on every read.
     */
    val bundle: Bundle
        get() = Bundle().also { saveState(it) }

    fun dataBundle(): Bundle = bundle

    fun toBundle(): Bundle = bundle

    fun setDefaultSelection(selected: List<MediaItem>?) {
        // Adds without checking isFull or the filters.
        selected?.let { items.addAll(it) }
        refineCollectionType()
    }

    fun overwrite(selected: List<MediaItem>, type: Int) {
        items.clear()
        items.addAll(selected)
        // Example: overwrite(emptyList(), COLLECTION_IMAGE) still gives COLLECTION_UNDEFINED.
        collectionType = if (selected.isEmpty()) COLLECTION_UNDEFINED else type
    }

    fun add(item: MediaItem): Boolean {
        val added = items.add(item)
        if (added) refineCollectionType()
        return added
    }

    fun remove(item: MediaItem): Boolean {
        val removed = items.remove(item)
        if (removed) refineCollectionType()
        return removed
    }

    fun clear() {
        items.clear()
        collectionType = COLLECTION_UNDEFINED
    }

    fun isSelected(item: MediaItem?): Boolean = item != null && items.contains(item)

    fun count(): Int = items.size

    fun selectedItems(): List<MediaItem> = ArrayList(items)

    /**
     * Entries follow selection order and may be null.
     */
    fun selectedPaths(): ArrayList<String?> = items.mapTo(ArrayList()) { it.filePath }

    /**
     * Example: with a max limit and gridSpanCount 9, the ninth item makes this true and
     * isAcceptable refuses further picks.
     */
    fun isFull(): Boolean = spec.hasMaxLimit() && items.size >= spec.gridSpanCount

    /**
     * Null when the item may be added; otherwise why not (the limit is reached, or a filter that
     * applies to its type rejects it).
     */
    fun isAcceptable(item: MediaItem?): IncapableCause? {
        // A null item counts as acceptable.
        item ?: return null
        if (isFull()) {
            return IncapableCause(context.getString(R.string.lg_widget_gallery_error_over_count, spec.gridSpanCount))
        }
        // Filters run in order and the first cause returned wins; a filter whose needFiltering is
        // false is skipped.
        spec.filters?.forEach { filter ->
            if (filter.needFiltering(item)) {
                filter.filter(context, item)?.let { return it }
            }
        }
        return null
    }

    private fun refineCollectionType() {
        val hasImage = items.any { it.isImage }
        val hasVideo = items.any { it.isVideo }
        // Example: one image and one video give 0x01 or 0x02, which is COLLECTION_MIXED (3); an
        // empty set gives COLLECTION_UNDEFINED.
        collectionType = when {
            hasImage && hasVideo -> COLLECTION_MIXED
            hasImage -> COLLECTION_IMAGE
            hasVideo -> COLLECTION_VIDEO
            else -> COLLECTION_UNDEFINED
        }
    }

    companion object {
        const val STATE_SELECTION = "state_selection"
        const val STATE_COLLECTION_TYPE = "state_collection_type"
        const val COLLECTION_UNDEFINED = 0x00
        const val COLLECTION_IMAGE = 0x01
        const val COLLECTION_VIDEO = 0x01 shl 1
        const val COLLECTION_MIXED = COLLECTION_IMAGE or COLLECTION_VIDEO
    }
}
