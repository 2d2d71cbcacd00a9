/*
 * Feeds BannerActivityModel items into a view pager that has a numbered indicator, one banner page
 * per item. The base adapter holds the list. onCreateViewHolder inflates a page binding and wraps
 * it in BaseViewHolder. onBindItem loads the item's image and sets a debounced tap that passes the
 * item to onItemClick.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.evsano.map.databinding.ChargingmapRecyclerItemPowerswapOperationBannerBinding
import com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseViewHolder

class PowerSwapOperationBannerAdapter(
    imageUrlList: List<BannerActivityModel>,
    private val onItemClick: ((BannerActivityModel) -> Unit)? = null
) : PeViewPagerNumIndicator.BaseIndicatorAdapter<BaseViewHolder<ChargingmapRecyclerItemPowerswapOperationBannerBinding>,
        BannerActivityModel>(imageUrlList) {

    override fun onBindItem(
        holder: BaseViewHolder<ChargingmapRecyclerItemPowerswapOperationBannerBinding>,
        item: BannerActivityModel
    ) {
        holder.bind.videoImage.loadUrl(item.image)

        // A new listener is set on each bind, so a recycled page reports the item it shows now.
        // When onItemClick is null, a tap does nothing.
        holder.bind.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                onItemClick?.invoke(item)
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ChargingmapRecyclerItemPowerswapOperationBannerBinding> {
        // attachToRoot is false because the pager attaches the page itself; the parent only
        // supplies layout params.
        val binding = ChargingmapRecyclerItemPowerswapOperationBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }
}
