/*
 * Binds one hot-search keyword to its list item: the text is shown, and tapping the item passes
 * that same string to the header view's view model as the new keyword.
 */
package cn.com.evsano.chargingmap.ui.businesscomponent

import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.databinding.ChargingPilePoiHotsearchItemBinding

internal class HotItemViewHolder(data : String, private val view : RoutePlanningHeaderView, position : Int) :
    BindViewDataHolder<String, ChargingPilePoiHotsearchItemBinding>(data, position) {

    private fun onHotItemClick(headerView : RoutePlanningHeaderView, data: String, clickedView: View) {
        headerView.mViewModel.updateKeyword(data)
    }
    override fun onBindViewHolder(binding: ChargingPilePoiHotsearchItemBinding, position: Int, data: String) {
        binding.hotsearchText.text = data
        // Each bind replaces the earlier listener, so a recycled row sends its current keyword.
        binding.root.setOnClickListener {
            onHotItemClick(view, data, it)
        }
    }
}
