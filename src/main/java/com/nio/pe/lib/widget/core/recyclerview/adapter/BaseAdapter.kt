/*
 * Supplies a RecyclerView adapter that keeps its rows in one mutable list and leaves view creation
 * and filling to subclasses. onCreateViewHolder records the parent's context, inflates a binding
 * through createBinding and wraps it in a BaseViewHolder. onBindViewHolder fetches the row with
 * getItem, hands it to bindItem, then flushes pending data-binding work. Every list mutation ends
 * in notifyDataSetChanged, so the whole list rebinds after each change.
 */
package com.nio.pe.lib.widget.core.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<D, B : ViewDataBinding> : RecyclerView.Adapter<BaseViewHolder<B>>() {
    /**
     * Backing list read by getItemCount and getItem; change it through the methods below so the
     * view is notified.
     */
    val items: ArrayList<D> = arrayListOf()
    /**
     * Null until the first onCreateViewHolder call, so subclasses reading it in bindItem get the
     * parent's context.
     */
    var context: Context? = null

    abstract fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): B

    abstract fun bindItem(holder: BaseViewHolder<B>, position: Int, item: D?)

    /**
     * A null argument leaves the current rows untouched rather than clearing them.
     */
    open fun setItems(newItems: List<D>?) {
        if (newItems != null) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    open fun addItems(newItems: List<D>?) {
        if (newItems != null) {
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    fun addItem(item: D?) {
        if (item != null) {
            items.add(item)
            notifyDataSetChanged()
        }
    }

    /**
     * ArrayList.remove drops only the first equal element, and the view is notified even when
     * nothing matched.
     */
    fun removeItem(item: D?) {
        if (item != null) {
            items.remove(item)
            notifyDataSetChanged()
        }
    }

    /**
     * The parameter shadows the field, which is why the removal goes through this.items.
     */
    fun removeItems(items: List<D>?) {
        if (items != null) {
            this.items.removeAll(items)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    open fun getItem(position: Int): D? {
        // A position at or past the end yields null instead of throwing, and bindItem receives
        // that null.
        return if (position < items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<B> {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent, viewType)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<B>, position: Int) {
        val item: D? = getItem(position)
        bindItem(holder, position, item)
        // Applies the bound values at once so the row is laid out with this item's data.
        holder.bind.executePendingBindings()
    }
}
