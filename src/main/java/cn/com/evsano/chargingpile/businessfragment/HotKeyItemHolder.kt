/*
 * Binds one hot-search keyword into a list row and, when the row is tapped, pushes that keyword
 * into the fragment's view model as the new search keyword.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.databinding.ChargingPilePoiHotsearchItemBinding

internal class HotKeyItemHolder(
    data: String,
    private val poiSearchResultFragment: PoiSearchResultFragment,
    type: Int
) : BindViewDataHolder<String, ChargingPilePoiHotsearchItemBinding>(data, type) {

    override fun onBindViewHolder(
        binding: ChargingPilePoiHotsearchItemBinding,
        type: Int,
        data: String
    ) {
        binding.hotsearchText.text = data
        // The listener captures this bind's data, so a recycled row reports the keyword it was
        // last bound with.
        binding.root.setOnClickListener {
            onHotKeyClick(poiSearchResultFragment, data, it)
        }
    }

    companion object {

        private fun onHotKeyClick(
            host: PoiSearchResultFragment,
            data: String,
            it: View
        ) {
            host.viewModel.updateKeyword(data)
        }
    }
}
