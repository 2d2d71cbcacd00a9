/*
 * Gives default list handling to an adapter backed by a mutable list: each method edits the list
 * and then makes the matching notify call from IAdapter. Every position these methods take is a
 * list index; the notify calls add headerCount, so a header row keeps adapter position 0. Most
 * methods check bounds first and silently return on a bad index or a non-positive count. The
 * notify*2 helpers apply those checks and that shift for callers that edit the list themselves.
 */
package com.nio.pe.niopower.kts.adapter.interfaces

import kotlin.math.min

interface IListAdapter<BEAN : Any> : IAdapter {

    /**
     * Backing data; index parameters below refer to this list, not to adapter positions.
     */
    val list: MutableList<BEAN>

    /**
     * RecyclerView是否有头部VIEW
     */
    fun hasHeader(): Boolean = false

    fun hasFooter(): Boolean = false

    val headerCount: Int
        get() = 0

    val footerCount: Int
        get() = 0

    fun isLoadingMore(): Boolean = list.isEmpty()

    val itemCount2: Int
        get() = list.size

    fun clearList() {
        list.clear()
    }

    /**
     * A bad index throws IndexOutOfBoundsException; use get(position) to receive null instead.
     */
    fun getItem(position: Int): BEAN {
        return list[position]
    }

    /**
     * 获取指定位置的item
     * 避免index<0||index>getItemCount()的情况
     */
    operator fun get(position: Int): BEAN? {
        return list.getOrNull(position)
    }

    fun setItems(newItems: List<BEAN>?) {
        // Passing the backing list itself skips the clear, which would otherwise empty it before
        // addAll copies from it; null leaves the list empty.
        if (newItems !== list) {
            list.clear()
            if (newItems != null) {
                list.addAll(newItems)
            }
        }
        notifyDataSetChanged()
    }

    fun notifyListItemRemoved(position: Int, removeList: Boolean = false) {
        if (position < 0) {
            return
        }
        if (position > itemCount2) {
            return
        }
        // Without removeList the caller has already removed the item, so the position may equal
        // the new size: after removing index 2 from a list of 3, position 2 passes; removing here
        // needs a real index.
        if (removeList) {
            if (position >= itemCount2) {
                return
            }
            list.removeAt(position)
        }
        notifyItemRemoved(position + headerCount)
    }

    fun notifyListItemRangeRemoved(position: Int, count: Int, removeList: Boolean = false) {
        if (position < 0) {
            return
        }
        if (position > itemCount2) {
            return
        }
        if (count <= 0) {
            return
        }
        if (removeList) {
            if (position >= itemCount2) {
                return
            }
            //[positionStart, toIndex)
            val removed = min(itemCount2 - position, count)
            // The count is clamped to the items left. With size 5, position 3 and count 4, removed
            // is 2 and indices 3 and 4 are cleared through the subList view.
            list.subList(position, position + removed).clear()
            notifyItemRangeRemoved(position + headerCount, removed)
            return
        }
        notifyItemRangeRemoved(position + headerCount, count)
    }

    /**
     * Appends with no notify call, so the caller must notify afterwards, e.g.
     * notifyItemRangeInserted2 with the old size. Adding the list to itself is skipped.
     */
    fun addItemRange(items: Collection<BEAN>?) {
        if (null != items) {
            if (list !== items) {
                list.addAll(items)
            }

        }
    }

    fun notifyItemRangeInserted2(position: Int, count: Int) {
        if (position < 0) {
            return
        }
        if (position > itemCount2) {
            return
        }
        if (count <= 0) {
            return
        }
        notifyItemRangeInserted(position + headerCount, count)
    }


    fun setItemAt(newBean: BEAN, position: Int) {
        if (position < 0) {
            return
        }
        if (position >= itemCount2) {
            return
        }
        list[position] = newBean
        notifyItemChanged2(position)
    }

    fun setItemsAt(newBeans: List<BEAN>?, offset: Int) {
        if (newBeans.isNullOrEmpty()) {
            return
        }
        if (offset < 0) {
            return
        }
        if (offset >= itemCount2) {
            return
        }
        // When the beans fit inside the list they overwrite in place: with size 5, offset 1 and 3
        // beans, 3+1-5 = -1, so indices 1 to 3 are replaced.
        if (newBeans.size + offset - itemCount2 <= 0) {
            notifyItemRangeChanged2(offset, newBeans.size)
            for ((index, new) in newBeans.withIndex()) {
                list[index + offset] = new
            }
        } else {
            // Otherwise the tail from offset is dropped and the beans are appended. With size 5,
            // offset 3 and 4 beans, the size becomes 7, rows 3 and 4 are reported changed, and 2
            // rows are inserted at 5.
            val originArg = itemCount2
            list.subList(offset, itemCount2).clear()
            list.addAll(newBeans)
            notifyItemRangeChanged2(offset, originArg - offset)
            notifyItemRangeInserted(originArg + headerCount, newBeans.size.plus(offset).minus(originArg))
        }
    }

    fun notifyItemRangeChanged2(positionStart: Int, itemCount: Int) {
        if (positionStart < 0) {
            return
        }
        if (itemCount <= 0) {
            return
        }
        notifyItemRangeChanged(positionStart + headerCount, itemCount)
    }

    fun replaceFirstItem(newBean: BEAN) {
        // On an empty list setItemAt rejects index 0, so nothing happens.
        setItemAt(newBean, 0)
    }

    fun insertFirstItem(insertBean: BEAN) {
        insertItemAt(insertBean, 0)
    }

    fun notifyItemInserted2(pos: Int) {
        if (pos < 0) {
            return
        }
        // Checked against the size after insertion, so this must follow list.add; an append at
        // index 3 sees a size of 4.
        if (pos >= itemCount2) {
            return
        }
        notifyItemInserted(pos + headerCount)
    }

    fun notifyItemChanged2(pos: Int) {
        if (pos < 0) {
            return
        }
        if (pos >= itemCount2) {
            return
        }
        notifyItemChanged(pos + headerCount)
    }

    fun insertItemAt(insertBean: BEAN, index: Int) {
        if (index < 0) {
            return
        }
        // An index equal to the size is allowed and appends, which insertLastItem relies on.
        if (index > itemCount2) {
            return
        }
        list.add(index, insertBean)
        notifyItemInserted2(index)
    }

    fun replaceLastItem(newBean: BEAN) {
        // On an empty list this passes -1, which setItemAt ignores.
        setItemAt(newBean, itemCount2 - 1)
    }

    fun insertLastItem(insertBean: BEAN) {
        insertItemAt(insertBean, itemCount2)
    }

    fun notifyListItemMoved(from: Int, to: Int, moveList: Boolean = false) {
        if (from == to) {
            return
        }
        if (from < 0) {
            return
        }
        if (from >= itemCount2) {
            return
        }
        if (to < 0) {
            return
        }
        if (to >= itemCount2) {
            return
        }
        // The item is removed and then reinserted at to, which matches a single notifyItemMoved
        // from one index to the other.
        if (moveList) {
            val oldItem = list.removeAt(from)
            list.add(to, oldItem)
        }
        notifyItemMoved(from + headerCount, to + headerCount)
    }

    /**
     * 在position处插入newItems，默认追加到末尾
     */
    fun notifyListItemRangeInserted(
        newItems: List<BEAN>?,
        position: Int = itemCount2,
        count: Int = newItems?.size ?: 0
    ) {
        if (newItems.isNullOrEmpty()) {
            return
        }
        if (position < 0) {
            return
        }
        if (position > itemCount2) {
            return
        }
        if (count <= 0) {
            return
        }
        if (position == 0) {
            if (newItems.size == 1) {
                list.add(0, newItems[0])
            } else {
                // newItems + list builds a new list first, so clearing list afterwards does not
                // lose the merged items.
                val merged = newItems + list
                list.clear()
                list.addAll(merged)
            }
        } else if (position == itemCount2) {
            list.addAll(newItems)
        } else {
            // toList copies both halves before clear; subList views are backed by the list and
            // would be emptied with it.
            val headItems = list.subList(0, position).toList()
            val tailItems = list.subList(position, itemCount2).toList()
            list.clear()
            list.addAll(headItems)
            list.addAll(newItems)
            list.addAll(tailItems)
        }
        // Notifies with count, whose default is the size of newItems.
        notifyItemRangeInserted(position + headerCount, count)
    }
}
