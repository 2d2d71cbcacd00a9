/*
 * Binds one results page that holds a nested vertical list of users, and pages in more users as
 * that list scrolls. onBindViewHolder sets up the inner RecyclerView with the fragment's padding
 * and decoration, attaches the given adapter and registers loadPage as its load-more callback.
 * loadPage asks the fragment's view model for ten more users for the current keyword. It then
 * tells the adapter whether loading completed, ended or failed.
 */
package cn.com.evsano.chargingpile.businessfragment

import androidx.recyclerview.widget.LinearLayoutManager
import base.BindViewDataHolder
import base.LoadMoreDataBindRecycleViewAdapter
import cn.com.evsano.map.databinding.ChargingPileSearchViewpagerItemBinding
import com.nio.pe.niopower.api.ext.show

class UserAdapterDataHolder(
    adapter: LoadMoreDataBindRecycleViewAdapter,
    val fragment: PoiSearchResultFragment,
    layoutId: Int
) : BindViewDataHolder<LoadMoreDataBindRecycleViewAdapter, ChargingPileSearchViewpagerItemBinding>(adapter, layoutId) {

    override fun onBindViewHolder(
        binding: ChargingPileSearchViewpagerItemBinding,
        index: Int,
        data: LoadMoreDataBindRecycleViewAdapter
    ) {
        // The colour int -1 is 0xFFFFFFFF, which is opaque white.
        binding.recyclerView.setBackgroundColor(-1)
        // Orientation 1 is vertical, and the list is not reversed.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(fragment.context, 1, false))
        binding.recyclerView.setPadding(
            fragment.padding,
            0,
            fragment.padding,
            0
        )
        // Without this check, binding the same view again would add another copy of the decoration
        // each time.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(fragment.itemDecoration)
        }
        binding.recyclerView.setAdapter(data)
        data.setOnLoadMoreListener({ loadPage(fragment, data) }, binding.recyclerView)
    }

    // Requests the next page of users for the current keyword, starting after the items already shown.
    private fun loadPage(fragment: PoiSearchResultFragment, adapter: LoadMoreDataBindRecycleViewAdapter) {
        // The adapter's current size is the start argument. For example, with 20 users shown the
        // request sends 20 with a page size of 10.
        val users = fragment.viewModel.getUsersPage(fragment.viewModel.keywords.value, adapter.data.size, 10)
        users.show(fragment.viewLifecycleOwner) {
            loading { }
            success {
                val resultList = it.data?.resultList ?: emptyList()
                if (resultList.isNotEmpty()) {
                    adapter.loadMoreComplete()
                    adapter.addData(fragment.buildUserAdapterList(resultList) ?: emptyList())
                } else {
                    // An empty page is taken as the end of the list, so the adapter is told there
                    // is nothing more to load.
                    adapter.loadMoreEnd()
                }
            }
            fail {
                adapter.loadMoreFail()
            }
        }
    }
}
