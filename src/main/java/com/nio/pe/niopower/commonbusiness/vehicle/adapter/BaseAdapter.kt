/*
 * Generic RecyclerView adapter that keeps its own list of BaseData items, uses each item's type as
 * its view type and leaves binding to BaseViewHolder.bind. Subclasses override onCreateViewHolder
 * to map types to holders, and the default gives empty holders.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.adapter

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.coremodel.BaseData

open class BaseAdapter<T : BaseData> :
    RecyclerView.Adapter<BaseViewHolder<out T>>() {

    private val items = mutableListOf<T>()

    open fun addItem(item: T) {
        addItemWithNotify(item, true)
    }

    open fun addItemWithNotify(item: T, refresh: Boolean) {
        items.add(item)
        // With refresh false the list changes without a notify, so the caller must notify before
        // the view reads the list again.
        if (refresh) {
            notifyDataSetChanged()
        }
    }

    open fun clearItems() {
        // Clears without notifying the view.
        items.clear()
    }

    fun getItems(): List<T> {
        return items
    }

    open fun insertItem(item: T, position: Int) {
        insertItemWithNotify(item, position, true)
    }

    open fun insertItemWithNotify(item: T, position: Int, refresh: Boolean) {
        // position must lie in 0..size, or add throws IndexOutOfBoundsException.
        items.add(position, item)
        if (refresh) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out T>, position: Int) {

        (holder as BaseViewHolder<T>).bind(position, items[position], itemCount, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return EmptyHolder(FrameLayout(parent.context))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Copies the elements, so passing getItems() itself leaves the adapter empty, because the
     * clear runs first.
     */
    open fun setData(data: List<T>) {
        items.clear()
        for (item in data) {
            items.add(item)
        }
        notifyDataSetChanged()
    }
}
