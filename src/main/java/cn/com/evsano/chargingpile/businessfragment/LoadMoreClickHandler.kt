/*
 * Serves as a footer click listener: it asks the fragment's view model for collections, appends
 * the built rows to the adapter and decides whether the footer stays.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.view.View
import base.DataBindPartRecycleViewAdapter

// Loads the next page of the user's collected stations when the footer is clicked
internal class LoadMoreClickHandler(
    private val poiSearchResultFragment: PoiSearchResultFragment,
    private val adapter: DataBindPartRecycleViewAdapter
) : (View) -> Unit {

    override fun invoke(clickView: View) {
        // The offset is the current item count, so with 20 rows loaded it asks for 10 items from
        // offset 20; a null list counts as 0.
        val result = poiSearchResultFragment.viewModel
            .getUserCollectedPower(adapter.dataList?.size ?: 0, 10)
        result.observe(poiSearchResultFragment.viewLifecycleOwner) {
            it?.collections?.let {
                adapter.appendData(poiSearchResultFragment.buildCollectViewList(it))
            }
            if (it?.hasNext == true) {
                clickView.isClickable = true
            }
            // A null response counts as having no next page, so the footer is removed.
            if (it?.hasNext != true) {
                adapter.removeLoadMoreFooter()
            }
        }
    }
}
