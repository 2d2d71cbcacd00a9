/*
 * Shows each image URL string as one list row by loading it with Glide into the row's image view.
 */
package com.nio.pe.lib.widget.core.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nio.pe.lib.widget.core.databinding.PeChargingDialogNotifaAdapterItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

class PeChargingDialogNotifaAdapter :
    BaseAdapter<String, PeChargingDialogNotifaAdapterItemBinding>() {
    override fun bindItem(
        holder: BaseViewHolder<PeChargingDialogNotifaAdapterItemBinding>, position: Int, item: String?
    ) {
        holder.bind.apply {
            // A null item leaves the row untouched, so a recycled row can keep the previous image.
            if (item != null) {
                // DATA caches the downloaded source on disk, and skipping the memory cache makes
                // each bind decode from disk again.
                Glide.with(context!!).load(item).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true).into(image)
            }
        }
    }

    override fun createBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): PeChargingDialogNotifaAdapterItemBinding {
        return PeChargingDialogNotifaAdapterItemBinding.inflate(layoutInflater,parent, false)
    }

}
