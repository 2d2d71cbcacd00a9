/*
 * Renders one saved entry as a search-result row. The current search keywords are highlighted in
 * its title and description with the fragment's key color, and tapping the row hands the entry to
 * the view model's selectCollectedPower.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.text.SpannableString
import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingPilePoiSearchPoiItemBinding
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.utils.color

class CollectItemHolder(
    item: PowerCollectionDataModel.PowerCollectionItem,
    private val fragment: PoiSearchResultFragment,
    position: Int
) : BindViewDataHolder<PowerCollectionDataModel.PowerCollectionItem, ChargingPilePoiSearchPoiItemBinding>(
    item,
    position
) {
    override fun onBindViewHolder(binding: ChargingPilePoiSearchPoiItemBinding, position: Int, data: PowerCollectionDataModel.PowerCollectionItem) {

        // When is_swap_clone is 1, the clone name is used, with a prefixed resourceName as
        // fallback if swapClone or its name is null. Otherwise resourceName is used, or empty text
        // if that is null.
        binding.titleView.text = (if (data.is_swap_clone == 1) (data.swapClone?.cloneName ?: "会客点:${data.resourceName}") else data.resourceName ?: "").let {
            SpannableString(it).color(
                fragment.viewModel.keywords.value,
                fragment.keyColor
            )
        }
        // The description follows the same order: the clone description, then the entry's own
        // description, then empty text.
        binding.descView.text = (if (data.is_swap_clone == 1) (data.swapClone?.description ?: data.description ?: "") else data.description ?: "").let {
            SpannableString(it).color(
                fragment.viewModel.keywords.value,
                fragment.keyColor
            )
        }

        binding.iconView.setImageResource(R.drawable.icon_search_res)
        // The handler captures this bind's data, so a recycled row selects whichever entry it was
        // last bound to.
        binding.root.setOnClickListener(NoDoubleClickListener.newInstance {
            fragment?.let { fragme ->
                onCollectItemClick(fragme, data, it)
            }

        })
    }

    private fun onCollectItemClick(
        fragment: PoiSearchResultFragment,
        data: PowerCollectionDataModel.PowerCollectionItem,
        view: View
    ) {
        fragment.viewModel.selectCollectedPower(data)
    }
}
