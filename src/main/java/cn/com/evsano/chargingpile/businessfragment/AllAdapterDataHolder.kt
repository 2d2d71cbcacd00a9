/*
 * Binds one page of the search-result pager. On each bind the page's inner list gets a transparent
 * background, a vertical linear layout and a new adapter whose rows the fragment builds from the
 * whole suggestion data.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPileSearchViewpagerItemBinding
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData

class AllAdapterDataHolder(
    data: PoiSuggestData,
    private val fragment: PoiSearchResultFragment,
    position: Int
) : BindViewDataHolder<PoiSuggestData, ChargingPileSearchViewpagerItemBinding>(data, position) {
    override fun onBindViewHolder(
        binding: ChargingPileSearchViewpagerItemBinding,
        position: Int,
        data: PoiSuggestData
    ) {
        // A new adapter is created on every bind, so a recycled page never keeps rows from an
        // earlier PoiSuggestData.
        binding.recyclerView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutManager = LinearLayoutManager(fragment.context)
            adapter = DataBindRecycleViewAdapter().apply {
                setItems(fragment.buildAllAdapterList(data))
            }
        }
    }
}
