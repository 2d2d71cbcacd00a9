/*
 * Drives a RecyclerView from a list of holder objects, each pairing a data item with a view type.
 * The view type is passed straight to DataBindingUtil.inflate as a layout resource, so it must be
 * the id of a data-binding layout. Binding passes the row's binding and position to the holder's
 * own onBindViewHolder, then flushes pending bindings. Every add, set and clear refreshes the
 * whole list with notifyDataSetChanged.
 */
package cn.com.evsano.chargingmap.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 绑定ViewHolder数据
 */
class DataBindRecycleViewadapter :
    RecyclerView.Adapter<DataBindRecycleViewadapter.DataBindViewHolder>() {
    val items: ArrayList<BindViewDataHolder<Any, ViewDataBinding>> by lazy {
        ArrayList()
    }

    open class DataBindViewHolder(val dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(dataBinding.root)


    /**
     * A null holder is ignored and triggers no refresh.
     */
    fun <D, B : ViewDataBinding> addItem(holder: BindViewDataHolder<D, B>?) {
        holder?.let {
            // Holders are stored with erased generic types through an unchecked cast, so B must
            // match the binding class of the layout that viewType inflates.
            items.add(it as BindViewDataHolder<Any, ViewDataBinding>)
            notifyDataSetChanged()
        }
    }

    fun <D, B : ViewDataBinding> addItems(list: List<BindViewDataHolder<D, B>>?) {
        list?.let {
            items.addAll(it.map { item ->
                item as BindViewDataHolder<Any, ViewDataBinding>
            }.toList())
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: DataBindViewHolder, position: Int) {
        items[position].bind(holder.dataBinding, position)
        // Applies the holder's binding changes at once rather than waiting for the next frame.
        holder.dataBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return DataBindViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Unlike addItems, a null list still clears the items and refreshes.
     */
    fun <D, B : ViewDataBinding> setItems(items: List<BindViewDataHolder<D, B>>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it.map {
                it as BindViewDataHolder<Any, ViewDataBinding>
            }.toList())
        }
        notifyDataSetChanged()
    }

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    interface BindViewDataHolderListener<D, B : ViewDataBinding> {
        fun onBindViewHolder(binding: B, position: Int, data: D)
    }

    abstract class BindViewDataHolder<D, B : ViewDataBinding>(
        val data: D,
        val viewType: Int
    ) : BindViewDataHolderListener<D, B> {
        fun bind(binding: B, position: Int) {
            onBindViewHolder(binding, position, data)
        }

    }
}
