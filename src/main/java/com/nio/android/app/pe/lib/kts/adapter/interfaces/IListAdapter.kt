/*
 * Supplies default editing operations over a mutable list that the implementer provides, and pairs
 * each edit with the matching change notification inherited from IAdapter. Every notified position
 * is the list index plus getHeaderCount(), so an implementer that shows headers only has to
 * override the count; here headers and footers default to none. Out-of-range arguments make the
 * methods return quietly instead of throwing. Some methods, such as addItems and clear3, change
 * the list without notifying, so the caller must report those changes.
 */
package com.nio.android.app.pe.lib.kts.adapter.interfaces

import kotlin.math.min

interface IListAdapter<BEAN> : IAdapter {

    val list: MutableList<BEAN>

    fun getListSize(): Int = list.size
    /**
     * Throws for an index outside the list; getItemOrNull returns null instead.
     */
    fun getItem(position: Int): BEAN = list[position]
    fun getItemOrNull(position: Int): BEAN? = list.getOrNull(position)

    fun isEmpty2(): Boolean = list.isEmpty()

    fun getHeaderCount():Int{
        return 0
    }

    fun getFooterCount():Int{
        return 0
    }

    fun hasHeaderView(): Boolean {
        return false
    }

    fun hasFooterView(): Boolean {
        return false
    }

    fun setList(items: List<BEAN>?) {
        // The identity check stops a call with the adapter's own list from clearing it before
        // copying, which would leave it empty; a null argument just empties the list.
        if (items !== list) {
            list.clear()
            if (items != null) {
                list.addAll(items)
            }
        }
        notifyDataSetChanged()
    }

    fun clear3() {
        list.clear()
    }

    fun replaceItem(newBean: BEAN, position: Int) {
        if (position < 0 || position >= getListSize()) {
            return
        }
        list[position] = newBean
        onItemChanged(position)
    }

    fun replaceFirst(newBean: BEAN) {
        replaceItem(newBean, 0)
    }

    fun replaceLast(newBean: BEAN) {
        replaceItem(newBean, getListSize() - 1)
    }

    fun onItemChanged(position: Int) {
        if (position < 0 || position >= getListSize()) {
            return
        }
        // Converts the list index to an adapter position, e.g. index 2 with one header notifies
        // position 3.
        notifyItemChanged(position + getHeaderCount())
    }

    fun onRangeChangedImpl(position: Int, count: Int) {
        if (position < 0 || count <= 0) {
            return
        }
        notifyItemRangeChanged(position + getHeaderCount(), count)
    }

    fun addItems(collection: Collection<BEAN>?) {
        // Appending a collection to itself is skipped, and no notification is sent.
        if (collection == null || list === collection)return
        list.addAll(collection)
    }

    /**
     * 在头部添加
     */
    fun prependItem(insertBean: BEAN) {
        insertItem(insertBean, 0)
    }

    /**
     * 在尾部添加
     */
    fun appendItem(insertBean: BEAN) {
        insertItem(insertBean, getListSize())
    }

    /**
     * 在指定位置添加
     */
    fun insertItem(insertBean: BEAN, position: Int) {
        val size = getListSize()
        if (position < 0 || position > size) {
            return
        }
        list.add(position, insertBean)
        onItemInserted(position)
    }

    fun onItemInserted(position: Int) {
        // When called from insertItem, the index is already in range because the list has grown by
        // one.
        if (position < 0 || position >= getListSize()) {
            return
        }
        notifyItemInserted(position + getHeaderCount())
    }

    fun insertItems(items: List<BEAN>?,
                    position: Int = getListSize(),
                    count: Int = items?.size ?: 0) {
        if (items.isNullOrEmpty() || position < 0 || position > getListSize() || count <= 0) {
            return
        }
        when (position) {
            0 -> {
                if (items.size == 1) {
                    list.add(0, items[0])
                } else {
                    // Builds the combined list, then refills the same list object so anything
                    // holding a reference to it sees the new data.
                    val newList = items + list
                    list.clear()
                    list.addAll(newList)
                }
            }
            getListSize() -> {
                list.addAll(items)
            }
            else -> {
                // Both halves are copied with toList because clearing the list would invalidate
                // its subList views.
                val list1 = list.subList(0, position).toList()
                val list2 = list.subList(position, getListSize()).toList()
                list.clear()
                list.addAll(list1)
                list.addAll(items)
                list.addAll(list2)
            }
        }
        notifyItemRangeInserted(position + getHeaderCount(), count)
    }

    fun onRangeInserted(position: Int, count: Int) {
        if (position < 0 || position > getListSize() || count <= 0) {
            return
        }
        notifyItemRangeInserted(position + getHeaderCount(), count)
    }

    fun removeItem(position: Int, notify: Boolean = false) {
        // A position equal to the size passes here. Only when notify is true is the element taken
        // out of the list, and then that position is rejected; otherwise only the removal
        // notification is sent.
        if (position < 0 || position > getListSize()) {
            return
        }
        if (notify) {
            if (position >= getListSize()) {
                return
            }
            list.removeAt(position)
        }
        notifyItemRemoved(position + getHeaderCount())
    }

    fun removeRange(position: Int, count: Int, notify: Boolean = false) {
        if (position < 0 || position > getListSize() || count <= 0) {
            return
        }
        var removedCount = count
        if (notify) {
            if (position >= getListSize()) {
                return
            }
            // The end is clamped to the list size, so a count that runs past the end removes and
            // reports only what exists: size 5, position 3 and count 4 give end 5 and removedCount
            // 2.
            val end = min(getListSize(), position + count)
            removedCount = end - position
            list.subList(position, end).clear()
        }
        notifyItemRangeRemoved(position + getHeaderCount(), removedCount)
    }

    fun moveItem(from: Int, to: Int, notify: Boolean = false) {
        if (from == to || from < 0 || from >= getListSize() || to < 0 || to >= getListSize()) {
            return
        }
        if (notify) {
            val bean = list.removeAt(from)
            list.add(to, bean)
        }
        notifyItemMoved(from + getHeaderCount(), to + getHeaderCount())
    }

    /**
     * 重用原来的位置添加新元素
     * 新元素的个数可以多余旧的
     * 但是只会刷新指定范围的view
     */
    fun replaceItemsAt(items: List<BEAN>?, position: Int) {
        if (items.isNullOrEmpty() || position < 0 || position >= getListSize()) {
            return
        }
        // gap is how many new items run past the current end: size 5, position 3 and 4 items give
        // gap 2.
        val gap = items.size + position - getListSize()
        when {
            // items的长度不超过从此index到结尾的长度
            gap <= 0 -> {
                // Example: size 5, position 1 and 3 items give gap -1, so indices 1 to 3 are
                // overwritten in place and reported as changed.
                onRangeChangedImpl(position, items.size)
                items.forEachIndexed { index, bean ->
                    list[index + position] = bean
                }
            }
            // items比剩下的空间要大，后面的部分就直接添加
            else -> {
                // The old size is kept so that the changed range covers only the overwritten tail
                // and the insert starts at the old end. With gap 2, positions 3 and 4 are reported
                // changed and 2 items are inserted at position 5, plus the header count.
                val tempSize = getListSize()
                list.subList(position, getListSize()).clear()
                list.addAll(items)
                onRangeChangedImpl(position, tempSize - position)
                notifyItemRangeInserted(tempSize + getHeaderCount(), gap)
            }
        }
    }
}
