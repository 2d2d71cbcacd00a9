/*
 * Binds one POI search result: a fixed icon, a title and an address with the current keyword
 * highlighted in the fragment's key colour, and a click wrapped in NoDoubleClickListener that
 * passes the item to the view model's selectRes.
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

internal class ResourceItemHolder(
    data: PoiSearchItemData,
    private val poiSearchResultFragment: PoiSearchResultFragment,
    type: Int
) : BindViewDataHolder<PoiSearchItemData, ChargingPilePoiSearchPoiItemBinding>(data, type) {

    override fun onBindViewHolder(
        binding: ChargingPilePoiSearchPoiItemBinding,
        type: Int,
        data: PoiSearchItemData
    ) {
        binding.icon.setImageResource(R.drawable.icon_search_res)
        // For swap-clone items the clone's name and address are shown instead of the POI's own; if
        // any link in ext.power.swapClone is null, an empty string is shown.
        binding.text.text =
            SpannableString(if (data.isPowerFakeSwap) data.ext?.power?.swapClone?.cloneName ?: "" else data.poiName).color(
                poiSearchResultFragment.viewModel.keywords.value,
                poiSearchResultFragment.keyColor
            )
        // Both lines read keywords.value at bind time, so a row keeps its old highlight until it
        // is bound again.
        binding.text2.text =
            SpannableString((if (data.isPowerFakeSwap) data.ext?.power?.swapClone?.address ?: "" else data.address)).color(
                poiSearchResultFragment.viewModel.keywords.value,
                poiSearchResultFragment.keyColor
            )
        binding.root.setOnClickListener(NoDoubleClickListener.newInstance {
            onResourceClick(poiSearchResultFragment, data, it)
        })
    }

    companion object {

        private fun onResourceClick(
            host: PoiSearchResultFragment,
            data: PoiSearchItemData,
            it: View
        ) {
            host.viewModel.selectRes(host.context, data)

        }

    }
}
