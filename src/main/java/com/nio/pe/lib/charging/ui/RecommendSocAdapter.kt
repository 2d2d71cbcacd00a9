/*
 * Shows recommended SOC items in a RecyclerView list. Each row is inflated from its view binding
 * and filled with the item's SOC and time text. Highlighted items get a weak background colour.
 */
package com.nio.pe.lib.charging.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.chargingsdk.R
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingRecommendSocItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class RecommendSocAdapter : BaseAdapter<RecommendSocItem, PeOnChargingRecommendSocItemBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): PeOnChargingRecommendSocItemBinding {
        // Passing false leaves attaching the row to the RecyclerView itself.
        return PeOnChargingRecommendSocItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BaseViewHolder<PeOnChargingRecommendSocItemBinding>, position: Int, item: RecommendSocItem?) {
        holder.bind.tvSoc.text = item?.getSocValue()
        holder.bind.tvTime.text = item?.getTimeValue()
        if (item != null && item.isHighLightValue()) {
            holder.bind.root.setBackgroundColor(PeContext.getAppContext().getColor(R.color.lg_widget_core_color_bg_weak_default))
        } else {
            // Clearing the background matters because a recycled row may still carry the highlight
            // from an earlier item.
            holder.bind.root.setBackgroundResource(0)
        }
    }
}
