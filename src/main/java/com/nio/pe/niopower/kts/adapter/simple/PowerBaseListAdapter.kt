/*
 * Narrows the list adapter to view-binding holders: createViewHolder2 delegates to
 * createItemViewHolder, and bindItem hands the holder to onBindItem as PowerBaseViewHolder<VB>.
 */
package com.nio.pe.niopower.kts.adapter.simple

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.nio.pe.niopower.kts.adapter.holder.PowerBaseViewHolder

/**
 *  Description： 通用列表适配器 (
 *      [getItemViewType]
 *      [createItemViewHolder]
 *      [onBindItem]
 *  )
 *
 */
abstract class PowerBaseListAdapter<VB : ViewBinding, BEAN : Any>(
    list: List<BEAN>? = null
) : PowerSimpleListAdapter<BEAN>(list) {

    /**
     * The VB cast is unchecked. It holds while item holders come from createItemViewHolder.
     */
    final override fun bindItem(holder: RecyclerView.ViewHolder, bean: BEAN) {
        onBindItem(holder as PowerBaseViewHolder<VB>, bean)
    }

    abstract fun onBindItem(holder: PowerBaseViewHolder<VB>, bean: BEAN)

    abstract fun createItemViewHolder(parent: ViewGroup): PowerBaseViewHolder<VB>

    override fun createViewHolder2(parent: ViewGroup): RecyclerView.ViewHolder = createItemViewHolder(parent)
}
