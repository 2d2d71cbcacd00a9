/*
 * Supplies the layout and the three state view ids (loading, load failed, load ended) that the
 * BaseRecyclerViewAdapterHelper load-more footer switches between. All of them come from the
 * shared library's resources.
 */
package cn.com.evsano.chargingpile.businessfragment

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.nio.pe.niopower.niopowerlibrary.R

class PoiSearchLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.loadingrecycleviewfragment_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }
}
