/*
 * Turns a list of WorkInfo pairs into grid cells. BaseAdapter calls createBinding for each new
 * holder and bindItem for each position, and this class only supplies the item layout and copies
 * each pair into it.
 */
package com.nio.pe.lib.widget.core.charging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyUseinfoItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

/**
 * Grid cells of the ready view's use info: each shows a key over its value.
 */
class UseInfoAdapter(context: Context) : BaseAdapter<WorkInfo, PeScanChargingReadyUseinfoItemBinding>() {
    /**
     * The context goes into the inherited property at construction, before any holder is created.
     */
    init {
        this.context = context
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PeScanChargingReadyUseinfoItemBinding {
        return PeScanChargingReadyUseinfoItemBinding.inflateViewWithParent(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BaseViewHolder<PeScanChargingReadyUseinfoItemBinding>, position: Int, item: WorkInfo?) {
        // A null item sets both texts to null, so a reused cell does not keep the key or value of
        // an earlier row.
        holder.bind.gridTitle.text = item?.key
        holder.bind.gridValue.text = item?.value
    }
}
