/*
 * The recommend tab shows an operations banner inside an AppBarLayout above a child
 * FeedBaseFragment, all wrapped in a swipe refresh layout. onCreateView inflates rootView, and
 * onViewCreated then runs initView, which wires refresh, retry and the child fragment, followed by
 * initData, which sets up banner visibility. The banner is fetched on every resume, every pull to
 * refresh and every retry. Feed loading, video playback and activity results are handed on to the
 * child fragment.
 */
package com.nio.pe.niopower.community.view.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.view.CommunityOperationBannerView
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout
import com.nio.pe.niopower.niopowerlibrary.loading.PELoadingView
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.viewmodel.PostersViewModel

/**
 * desc  : 推荐
 */
class HomeCommunityRecommendFragment : MainFragment() {

    /**
     * Assigned in onCreateView. Until then every rootView lookup is null and does nothing.
     */
    var rootView: View? = null
    /**
     * Kept across view recreation, so the null check below builds it only once.
     */
    private var feedBaseFragment: FeedBaseFragment? = null

    private fun initData() {
        rootView?.findViewById<CommunityOperationBannerView>(R.id.header_banner)?.apply {
            // The banner counts as visible only while this fragment is added, visible and resumed.
            fragmentVisibilityCheckCallback = {
                this@HomeCommunityRecommendFragment.isAdded
                        && this@HomeCommunityRecommendFragment.isVisible
                        && this@HomeCommunityRecommendFragment.lifecycle.currentState == Lifecycle.State.RESUMED
            }
        }
    }

    private fun initView() {
        // Pull to refresh reloads both the banner and the feed.
        SwipeRefreshHelper.setupRefreshLayout(rootView?.findViewById<SwipeRefreshLayout>(R.id.recommend_swipe_refresh)) {
            requestHeaderBanner()
            feedBaseFragment?.requestData()
        }

        rootView?.findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The offset is 0 only when the app bar is fully expanded. While it is partly
                // collapsed the offset is negative, so refresh stays off and a downward drag
                // expands the bar instead.
                rootView?.findViewById<View>(R.id.recommend_swipe_refresh)?.isEnabled = verticalOffset >= 0
            }
        })
        rootView?.findViewById<PELoadingView>(R.id.recommend_loading_view)?.ipeLoadingView = object : PELoadingView.IPELoadingView {
            // Retry repeats the same two requests as pull to refresh.
            override fun stateViewTriggerRetry() {
                requestHeaderBanner()
                feedBaseFragment?.requestData()
            }
        }
        if (feedBaseFragment == null) {
            val bundle = Bundle()
            // The arguments must be set before the fragment is attached. Refresh and loading are
            // turned off for the child because this fragment owns its own refresh layout and
            // loading view.
            bundle.putInt("PAGE_TYPE", 0)
            bundle.putBoolean("NEED_REFRESH", false)
            bundle.putBoolean("NEED_LOADING", false)
            feedBaseFragment = FeedBaseFragment()
            feedBaseFragment?.arguments = bundle
        }
        // This guard stops a second add of the same instance when the view is recreated.
        feedBaseFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, it)
                .commit()
        }


    }

    override fun onResume() {
        super.onResume()
        requestHeaderBanner()
    }

    private fun requestHeaderBanner() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving once the view is
        // destroyed. Each result ends the refresh spinner, sets the loading view to state 3 and
        // then shows or hides the banner.
        PostersViewModel.get(this)
            .getPostersLiveData(PosterRequest(PosterRequest.BUSINESS_MODULE.forum_recommends))
            .observe(this@HomeCommunityRecommendFragment.viewLifecycleOwner) { result ->
                rootView?.findViewById<IgnoredAbleSwipeRefreshLayout>(R.id.recommend_swipe_refresh)?.apply {
                    isRefreshing = false
                }
                rootView?.findViewById<PELoadingView>(R.id.recommend_loading_view)?.let {
                    it.showState(3)
                }
                val data = result?.dataifExit
                // The banner is hidden when the data is null or empty by the isEmptyObject check.
                // Otherwise it is shown and filled.
                rootView?.findViewById<CommunityOperationBannerView>(R.id.header_banner)?.visibility = if (data.isEmptyObject()) View.GONE else View.VISIBLE
                data?.let {
                    rootView?.findViewById<CommunityOperationBannerView>(R.id.header_banner)?.initList(it)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_home_community_recommend, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * These public methods let the host page drive the child feed.
     */
    fun requestData() {
        feedBaseFragment?.requestData()
    }

    fun scrollTop() {
        // This only expands the app bar. The list scroll position is left alone.
        rootView?.findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(true)
    }

    fun pageSelected() {
        // Videos are checked against the visible range when the tab is selected and released when
        // it is deselected.
        feedBaseFragment?.checkVideoRange()
    }

    fun pageUnSelected() {
        feedBaseFragment?.releaseAllVideo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on explicitly, because the child fragment's own requests may come
        // back to this fragment.
        feedBaseFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setNavMainActivityCallback(callback: MainFragment.MainActivityCallback) {

    }
}
