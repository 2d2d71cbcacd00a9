/*
 * Holds the item list for a grid of media cells and tells RecyclerView about each change, while
 * subclasses supply the holders and binding. maxCount caps the grid: below it, an extra slot is
 * counted after the items when headerEnabled is true and headerCount is non-zero; at or above it,
 * exactly maxCount rows show. Compact mode shows no extra slot and also clamps to pageSize. Each
 * mutator is @Synchronized on the adapter and is followed by its notify call.
 */
package com.nio.lego.widget.gallery.ui.widget.gridview

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.upload.UploadScope
import java.util.Collections

abstract class BaseGridAdapter<T>(
    var context: Context,
    var pageSize: Int,
    var maxCount: Int
) : RecyclerView.Adapter<BaseGridHolder<T, *>>() {

    var onItemChangeListener: LgGridImageListView.OnItemChangeListener? = null
    var onItemAddListener: LgGridImageListView.OnItemAddListener? = null
    var onItemDeleteListener: LgGridImageListView.OnItemDeleteListener? = null
    var maxSelectable: Int? = null
    var headerCount: Int = 0

    var uploadScope: UploadScope? = null
    var readOnly: Boolean = false
    var compact: Boolean = false
    var previewEnabled = false
    var selectable: Boolean = false
    private val items = mutableListOf<T>()
    var cellSize = 50f
    var headerEnabled = true
    var mimeTypes: Set<MimeType> = MimeType.ofImage()
    var maxSize: Int = Int.MAX_VALUE
    var maxWidth: Int = Int.MAX_VALUE
    var maxHeight: Int = Int.MAX_VALUE
    var spanCount = 3

    @Synchronized
    fun addItem(item: T) {
        // When this add reaches maxCount, the last row is reported as changed rather than
        // inserted, because the row count stops growing at maxCount.
        this.items.add(item)
        if (items.size >= maxCount) {
            notifyItemChanged(items.size - 1)
        } else {
            notifyItemInserted(items.size - 1)
        }
    }

    @Synchronized
    fun addItems(items: List<T>) {
        val preCount = this.items.size
        this.items.addAll(items)
        // Example: maxCount 9, preCount 5, adding 6 items gives 11. Rows 5 to 7 are reported
        // changed through the range (5, 3) and row 8 through the second call, and getItemCount
        // stays at 9. Below the cap, the new rows are inserted starting at preCount.
        if (this.items.size >= maxCount) {
            notifyItemRangeChanged(preCount, maxCount - preCount - 1)
            notifyItemChanged(maxCount - 1)
        } else {
            notifyItemRangeInserted(preCount, items.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Example, non-compact with maxCount 9: 4 items with the header enabled and headerCount 1 give
     * 5 rows, and 12 items give 9. Example, compact with pageSize 6 and maxCount 9: 8 items give
     * 6.
     */
    override fun getItemCount(): Int {
        return if (compact) {
            minOf(items.size, maxCount, pageSize)
        } else {
            if (items.size >= maxCount) {
                maxCount
            } else {
                items.size + if (headerEnabled && headerCount != 0) 1 else 0
            }
        }
    }

    @Synchronized
    fun isAtCapacity(): Boolean = items.size >= maxCount

    @Synchronized
    fun getItem(position: Int): T {
        // Positions from items.size upward, such as the extra slot, fall outside this list.
        return items[position]
    }

    @Synchronized
    fun getItems(): List<T> {
        // Returns the backing list itself, not a copy, so holders of it see later edits.
        return items
    }

    @Synchronized
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Moves the item by adjacent swaps, so the items between shift one step toward
        // fromPosition. Example: moving 1 to 3 on [a,b,c,d] gives [a,c,d,b]. Equal positions leave
        // the list unchanged.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    @Synchronized
    fun removeItemObject(item: T) {
        // The index is taken before removal; remove drops the first equal element, which is the
        // one indexOf found.
        val index = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(index)
    }

    @Synchronized
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun setItems(value: List<T>) {
        items.clear()
        // Compact mode keeps every item, because getItemCount already clamps there; otherwise only
        // the first maxCount are stored.
        if (compact) {
            items.addAll(value)
        } else {
            items.addAll(value.take(maxCount))
        }
        notifyDataSetChanged()
    }
}
