/*
 * Binds the users section of the combined results list in the same way as the posts section. It
 * shows a title with usersTotal, a more button that reports the section label, and an inner list
 * previewing users built by the fragment.
 */
package cn.com.evsano.chargingpile.businessfragment

import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPilePoiSearchAlltyepItemBinding
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData

class UsersAdapterListHolder(
    private val suggestData: PoiSuggestData,
    private val fragment: PoiSearchResultFragment,
    private val selectCallback: (String) -> Unit,
    data: MutableList<PoiSuggestData.User>, position: Int
) : BindViewDataHolder<MutableList<PoiSuggestData.User>, ChargingPilePoiSearchAlltyepItemBinding>(
    data,
    position
) {

    override fun onBindViewHolder(
        binding: ChargingPilePoiSearchAlltyepItemBinding,
        position: Int,
        datalist: MutableList<PoiSuggestData.User>
    ) {
        // A null usersTotal leaves the parentheses empty.
        binding.titleView.text = "用户 (${suggestData.usersTotal ?: ""})"
        // Without this check, rebinding the same view would stack another copy of the shared
        // divider on each bind.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(fragment.itemDecoration)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(fragment.context)
            // The tab is selected only when "more" is tapped, not at bind time.
            binding.moreView.setOnClickListener {
                selectCallback("用户")
            }
            // A null result from buildUserAdapterList passes through as null. With ten users, only
            // indices 0 to 3 survive the filter.
            adapter = DataBindRecycleViewAdapter().apply {
                // Only the first four entries are shown in the overview
                setItems(fragment.buildUserAdapterList(datalist)
                    ?.filterIndexed { index, postsAllListAdapterDataHolder ->
                        index < 4
                    }?.toCollection(ArrayList()))
            }
        }
    }
}
