/*
 * Consumes one page result of the posts paging. A non-empty page ends the loading state and is
 * appended to the adapter, an empty page marks the list as finished, and a failure switches the
 * footer to its fail state.
 */
package cn.com.evsano.chargingpile.businessfragment

import base.LoadMoreDataBindRecycleViewAdapter
import com.nio.pe.niopower.api.ext.LiveDataPage
import com.nio.pe.niopower.api.response.PagerResponse
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSuggestData

class PostsLoadCallback(
    private val dataPageradapter: LoadMoreDataBindRecycleViewAdapter,
    private val fragment: PoiSearchResultFragment
) : Function1<LiveDataPage<PagerResponse<PoiSuggestData.Posts>>, Unit> {
    override fun invoke(it: LiveDataPage<PagerResponse<PoiSuggestData.Posts>>) {
        it.loading {

        }
        it.success {
            // A missing data or resultList counts as an empty page, which ends loading for good.
            val data = it.data?.resultList ?: listOf()
            if (data.isNotEmpty()) {
                dataPageradapter.loadMoreComplete()
                dataPageradapter.addData(fragment.buildPostsAdapterList(data) ?: listOf())
            } else {
                dataPageradapter.loadMoreEnd()
            }
        }
        it.fail {
            dataPageradapter.loadMoreFail()
        }
    }
}
