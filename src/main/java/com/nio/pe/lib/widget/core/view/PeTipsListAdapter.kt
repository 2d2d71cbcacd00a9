/*
 * Inflates tip rows, binds each model into its row view and turns row clicks into callbacks.
 * createBinding inflates a row without attaching it to the parent. bindItem hands the model to the
 * row and installs a click listener, and onItemClick decides what reaches itemClickListener.
 */
package com.nio.pe.lib.widget.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nio.pe.lib.widget.core.databinding.PeTipsItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class PeTipsListAdapter(context: Context) :
    BaseAdapter<PeTipsItemModel, PeTipsItemBinding>() {

    /**
     * The Boolean is false when the item has link content. It is true when the item has no link
     * content but the row's link is visible. When neither holds, no callback runs.
     */
    var itemClickListener: ((PeTipsItemModel, Boolean) -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PeTipsItemBinding {
        return PeTipsItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BaseViewHolder<PeTipsItemBinding>,
        position: Int,
        item: PeTipsItemModel?
    ) {
        // For a null item, nothing is rebound, so a recycled row keeps its previous content and
        // listener.
        item?.let {
            holder.bind.tipsItem.bindItem(itemModel = item)
            holder.bind.tipsItem.setOnClickListener {
                onItemClick(item, this, holder, it)
            }
        }
    }

    /**
     * The listener is read from the adapter when the click happens, so replacing it later also
     * affects rows already bound.
     */
    private inline fun onItemClick(
        item: PeTipsItemModel,
        adapter: PeTipsListAdapter,
        holder: BaseViewHolder<PeTipsItemBinding>,
        view: View?
    ) {
        if (!item.linkContent.isNullOrEmpty()) {
            adapter.itemClickListener?.invoke(item, false)
        } else {
            if(holder.bind.tipsItem.isLinkVisible){
                adapter.itemClickListener?.invoke(item, true)
            }
        }

    }
}
