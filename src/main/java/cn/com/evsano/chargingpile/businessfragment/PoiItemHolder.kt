/*
 * Renders one place search hit as a result row, with the POI icon and the name and address. The
 * current keywords are colored with the fragment's key color, and a tap passes the hit and the
 * fragment's context to the view model's selectPoi.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.text.SpannableString
import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPilePoiSearchPoiItemBinding
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.color

class PoiItemHolder(
    item: PoiSearchItemData,
    private val fragment: PoiSearchResultFragment,
    position: Int
) :
    BindViewDataHolder<PoiSearchItemData, ChargingPilePoiSearchPoiItemBinding>(
        item,
        position
    ) {
    override fun onBindViewHolder(
        binding: ChargingPilePoiSearchPoiItemBinding,
        position: Int,
        data: PoiSearchItemData
    ) {
        binding.iconView.setImageResource(R.drawable.icon_search_poi)
        // Keywords are read from the view model at bind time. Rows already on screen keep the
        // highlighting they were bound with until they are rebound.
        binding.titleView.text = SpannableString(data.poiName).color(
            fragment.viewModel.keywords.value,
            fragment.keyColor
        )
        binding.descView.text = SpannableString(data.address).color(
            fragment.viewModel.keywords.value,
            fragment.keyColor
        )
        binding.root.setOnClickListener(NoDoubleClickListener.newInstance {
            fragment?.let { fragme ->
                onPoiItemClick(fragme, data, it)
            }
        })
    }

    private fun onPoiItemClick(
        fragment: PoiSearchResultFragment,
        data: PoiSearchItemData,
        view: View
    ) {
        // The fragment's context is nullable and is null while the fragment is detached.
        fragment.viewModel.selectPoi(fragment.context, data)
    }
}
