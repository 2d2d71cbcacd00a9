/*
 * Builds RecyclerView adapters from lambdas and adds single-selection helpers for adapters whose
 * list holds SingleSelectedListBeanWrapper items. Each factory returns an anonymous subclass whose
 * overrides forward directly to the callbacks, passing the adapter itself first so a callback can
 * reach its list and notify methods. The selection helpers read and write selectedPosition on the
 * adapter's list. selectPosition also refreshes the old and new rows.
 */
package com.nio.pe.niopower.kts.exts.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder
import com.nio.pe.niopower.kts.adapter.interfaces.IListAdapter
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseAdapter
import com.nio.pe.niopower.kts.adapter.simple.PowerBaseListAdapter
import com.nio.pe.niopower.kts.adapter.simple.PowerSimpleListAdapter
import com.nio.pe.niopower.kts.bean.SingleSelectedListBeanWrapper
import com.nio.pe.niopower.kts.bean.selectedPosition

/**
 * 用以创建Adapter
 */
fun createBaseAdapter(
    onViewTypeCallback: (PowerBaseAdapter, Int) -> Int,
    onCountCallback: (PowerBaseAdapter) -> Int,
    onCreateCallback: (PowerBaseAdapter, ViewGroup, Int) -> PowerBaseViewHolder<ViewBinding>,
    onBindCallback: (PowerBaseAdapter, ViewHolder, Int) -> Unit
): PowerBaseAdapter {
    // RecyclerView calls these overrides repeatedly, so the count callback decides which positions
    // reach the view type and bind callbacks.
    return object : PowerBaseAdapter() {
        override fun getItemViewType(position: Int): Int {
            return onViewTypeCallback(this, position)
        }

        override fun getItemCount(): Int {
            return onCountCallback(this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            onBindCallback(this, holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PowerBaseViewHolder<ViewBinding> {
            return onCreateCallback(this, parent, viewType)
        }
    }
}

/**
 * 用以快速创建 Adapter
 */
inline fun <reified VB : ViewBinding, B : Any> createListAdapter(
    noinline inflateCall: (inflater: LayoutInflater, parent: ViewGroup, boolean: Boolean) -> VB,
    list: List<B>? = null,
    noinline onBindCallback: (PowerBaseListAdapter<VB, B>, PowerBaseViewHolder<VB>, VB, B) -> Unit
): PowerBaseListAdapter<VB, B> {
    // The list may be null and is handed to PowerBaseListAdapter as given.
    return object : PowerBaseListAdapter<VB, B>(list) {
        override fun onBindItem(holder: PowerBaseViewHolder<VB>, bean: B) {
            // The holder's binding is passed separately so the callback can set views without
            // reading it off the holder.
            onBindCallback.invoke(this, holder, holder.binding, bean)
        }

        override fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<VB> {
            val inflater = LayoutInflater.from(parent.context)
            // The third argument, the attach-to-parent flag of a ViewBinding inflate, is false
            // because RecyclerView adds item views to the parent itself.
            return PowerBaseViewHolder(inflateCall.invoke(inflater, parent, false))
        }

        /**
         * Delegates so that both creation paths yield the same binding-backed holder.
         */
        override fun createViewHolder2(group: ViewGroup): ViewHolder {
            return createItemViewHolder(group)
        }
    }
}

/**
 * 创建简单的 ListAdapter
 */
fun <B : Any> createListAdapter(
    list: List<B>? = null,
    onCreateCallback: (PowerSimpleListAdapter<B>, ViewGroup) -> ViewHolder,
    onBindCallback: (PowerSimpleListAdapter<B>, ViewHolder, B) -> Unit
): PowerSimpleListAdapter<B> {
    return object : PowerSimpleListAdapter<B>(list) {
        override fun bindItem(holder: ViewHolder, bean: B) {
            onBindCallback.invoke(this, holder, bean)
        }

        override fun createViewHolder2(parent: ViewGroup): ViewHolder {
            return onCreateCallback(this, parent)
        }
    }
}

/**
 * 获取当前被选中的position
 */
val <T> IListAdapter<SingleSelectedListBeanWrapper<T>>.selectedPosition: Int
    /**
     * Read straight from the list. The annotation makes -1 the lowest allowed result.
     */
    @IntRange(from = -1)
    get() = list.selectedPosition

/**
 * 设置指定的position 选中
 */
fun <T> IListAdapter<SingleSelectedListBeanWrapper<T>>.setSelectedPosition(pos: Int) {
    // Only stores the value and notifies no rows, so the caller has to refresh the adapter.
    list.selectedPosition = pos
}

/**
 * 根据当前选中position监听刷新
 */
fun <T> IListAdapter<SingleSelectedListBeanWrapper<T>>.selectPosition(position: Int): Boolean {
    val selectedPosition = list.selectedPosition
    // Choosing the row that is already selected returns false and triggers no refresh.
    if (selectedPosition == position) return false
    list.selectedPosition = position
    // The old position is read before the write so it can still be refreshed. Example: moving the
    // selection from 2 to 5 refreshes rows 2 and 5.
    notifyItemChanged2(selectedPosition)
    notifyItemChanged2(position)
    return true
}
