/*
 * Binds the posts section of the combined results list. It shows a title with the total post
 * count, a more button that reports the section label through selectCallback, and an inner list
 * previewing posts built by the fragment.
 */
package cn.com.evsano.chargingpile.businessfragment

import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPilePoiSearchAlltyepItemBinding
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData

class PostsAdapterListHolder(
    private val suggestData: PoiSuggestData,
    private val fragment: PoiSearchResultFragment,
    private val selectCallback: (String) -> Unit,
    data: MutableList<PoiSuggestData.Posts>, position: Int
) : BindViewDataHolder<MutableList<PoiSuggestData.Posts>, ChargingPilePoiSearchAlltyepItemBinding>(
    data,
    position
) {

    override fun onBindViewHolder(
        binding: ChargingPilePoiSearchAlltyepItemBinding,
        position: Int,
        datalist: MutableList<PoiSuggestData.Posts>
    ) {

        // A null postsTotal leaves the parentheses empty instead of showing a number.
        binding.titleView.text = "社区 (${suggestData.postsTotal ?: ""})"
        // The tab is selected when the click happens.
        binding.moreView.setOnClickListener {
            selectCallback("社区")
        }
        // The same view can be rebound many times, and this count check stops the shared divider
        // from being added again on each bind.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(fragment.itemDecoration)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(fragment.context)
            // A null result from buildPostsAdapterList passes through as null. With six posts,
            // indices 0 to 3 pass the filter and four rows appear.
            adapter = DataBindRecycleViewAdapter().apply {
                // Only the first four entries are shown in the overview
                setItems(fragment.buildPostsAdapterList(datalist)
                    ?.filterIndexed { index, postsAllListAdapterDataHolder ->
                        index < 4
                    }?.toCollection(ArrayList()))
            }
        }
    }
}
