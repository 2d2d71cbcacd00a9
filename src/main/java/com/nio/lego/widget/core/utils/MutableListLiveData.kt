/*
 * Exposes a mutable list as LiveData. Each mutating call edits the backing list and then
 * republishes it through setValue. Bulk and element operations publish only when the underlying
 * call reports a change, while clear, removeAt, set and indexed add always publish. Read methods
 * delegate straight to the backing list without publishing. Observers receive the backing list
 * instance itself, and because publishing goes through setValue, mutations must happen on the main
 * thread.
 */
package com.nio.lego.widget.core.utils

import androidx.lifecycle.LiveData

/**
 * 包括Ui线程更新、增加、删除、移除 入口的 liveData，liveData内部维护了一个 MutableList.
增加数据类：add,addAll
删除数据类：clear,remove,removeAll,retainAll
修改数据类：clearAndAddAll
 */
class MutableListLiveData<T>(private val backingList: MutableList<T> = mutableListOf()) :
    LiveData<List<T>>(), MutableList<T> {


    /**
     * Runs the mutation and publishes only if it returned true, then passes that result back. For
     * example, addAll of an empty collection returns false and observers are not notified.
     */
    private fun <E> applyAndPublish(value: E, action: (E) -> Boolean): Boolean {
        return action(value).invokeIfTrue {
            publishList()
        }
    }

    private fun Boolean.invokeIfTrue(action: () -> Unit): Boolean {
        if (this) {
            action()
        }
        return this
    }

    private fun publishList() {
        // LiveData's setValue asserts the main thread, and it notifies observers even though the
        // same list instance is set every time.
        super.setValue(backingList)
    }

    //<editor-fold desc="增加数据类">

    override fun add(element: T) = applyAndPublish(element, backingList::add)


    override fun addAll(elements: Collection<T>) = applyAndPublish(elements, backingList::addAll)

    //</editor-fold>

    //<editor-fold desc="删除数据类">
    override fun clear() {
        // Publishes unconditionally, so clearing an already empty list still notifies observers.
        backingList.clear()
        publishList()
    }

    fun clearAndAddAll(elements: Collection<T>): Boolean {
        return applyAndPublish(elements) {
            // hadItems keeps the result true when a non-empty list is replaced by nothing. For
            // example, [1,2] with an empty input gives addAll false but hadItems true, so it
            // publishes once. An empty list with an empty input returns false and publishes
            // nothing.
            val hadItems = backingList.isNotEmpty()
            backingList.clear()
            backingList.addAll(it) || hadItems
        }
    }

    override fun removeAt(index: Int): T {
        // An out-of-range index throws here, before publishList, so observers are not notified.
        val removed = backingList.removeAt(index)
        publishList()
        return removed
    }

    override fun removeAll(elements: Collection<T>) = applyAndPublish(elements, backingList::removeAll)

    override fun retainAll(elements: Collection<T>) = applyAndPublish(elements, backingList::retainAll)

    override fun set(index: Int, element: T): T {
        val previous = backingList.set(index, element)
        publishList()
        return previous
    }

    //</editor-fold>

    override fun add(index: Int, element: T) {
        backingList.add(index, element)
        publishList()
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return applyAndPublish(elements) { backingList.addAll(index, elements) }
    }

    /**
     * Removes only the first matching element and publishes only if one was found.
     */
    override fun remove(element: T) = applyAndPublish(element, backingList::remove)

    override fun contains(element: T): Boolean {
        return backingList.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return backingList.containsAll(elements)
    }


    override fun get(index: Int): T {
        return backingList[index]
    }

    override fun indexOf(element: T): Int {
        return backingList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return backingList.isEmpty()
    }

    /**
     * Iterators and subList come straight from the backing list, so changes made through them,
     * such as iterator.remove, alter the data without publishing.
     */
    override fun iterator(): MutableIterator<T> {
        return backingList.iterator()
    }

    override fun lastIndexOf(element: T): Int {
        return backingList.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<T> {
        return backingList.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return backingList.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return backingList.subList(fromIndex, toIndex)
    }

    override val size: Int get() = backingList.size


}
