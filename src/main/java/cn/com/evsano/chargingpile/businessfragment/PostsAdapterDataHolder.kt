/*
 * Binds a pager page that lists post search results vertically through a load-more adapter, and
 * wires that adapter to fetch further pages from the fragment's view model. Each request is keyed
 * by the current keyword and the adapter's item count, and its result goes to a PostsLoadCallback
 * for the same adapter and fragment.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BindViewDataHolder
import base.LoadMoreDataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPileSearchViewpagerItemBinding
import com.nio.pe.niopower.api.ext.show

internal class PostsAdapterDataHolder(
    adapter: LoadMoreDataBindRecycleViewAdapter,
    private val poiSearchResultFragment: PoiSearchResultFragment,
    type: Int
) : BindViewDataHolder<LoadMoreDataBindRecycleViewAdapter, ChargingPileSearchViewpagerItemBinding>(
    adapter,
    type
) {

    override fun onBindViewHolder(
        binding: ChargingPileSearchViewpagerItemBinding,
        type: Int,
        dataPageradapter: LoadMoreDataBindRecycleViewAdapter
    ) {
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(poiSearchResultFragment.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = dataPageradapter
        binding.recyclerView.setPadding(
            poiSearchResultFragment.padding,
            0,
            poiSearchResultFragment.padding,
            0
        )
        // Binding can repeat on the same RecyclerView, so the shared decoration is added only
        // once; adding it on every bind would stack the spacing.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(poiSearchResultFragment.itemDecoration)
        }
        dataPageradapter.setOnLoadMoreListener({
            loadNextPage(poiSearchResultFragment, dataPageradapter)
        }, binding.recyclerView)
    }

    companion object {

        // Requests the next page of posts, starting after the items already in the adapter
        private fun loadNextPage(
            host: PoiSearchResultFragment,
            adapter: LoadMoreDataBindRecycleViewAdapter
        ) {
            // Page size is 10 and the offset is adapter.data.size, so with 30 posts shown the next
            // request starts at 30.
            val live = host.viewModel.getPostsPage(
                host.viewModel.keywords.value, adapter.data.size, 10
            )
            live.show(host.viewLifecycleOwner, PostsLoadCallback(adapter, host))
        }
    }
}
