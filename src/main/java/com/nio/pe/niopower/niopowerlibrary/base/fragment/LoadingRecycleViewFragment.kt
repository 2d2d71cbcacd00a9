/*
 * A base fragment that fills a vertical list page by page from a view model its subclass supplies,
 * with pull-to-refresh and paging as the user scrolls. onCreateView inflates the layout,
 * onViewCreated builds the adapter, then onActivityCreated creates the model, observes its status
 * LiveData and starts the first refresh. Refresh replaces the adapter data and load-more appends
 * to it, and both end in checkLoadEnd, which reads the model's loadMoreEnd flag to stop paging.
 * While loading, the adapter's empty view is a loading view with a retry action. When paging ends
 * with no items, the subclass's empty view takes its place.
 */
package com.nio.pe.niopower.niopowerlibrary.base.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BindViewDataHolder
import base.LoadMoreDataBindRecycleViewAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.databinding.RecycleviewpagerlayoutBinding
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView

/**
 * 加载更多 界面
 */
abstract class LoadingRecycleViewFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Built on first access, so getMyEmptyView runs at most once; if it returns null, the loading
     * view stays as the empty view.
     */
    private val emptyView: View? by lazy { getMyEmptyView() }

    /**
     * Subclasses return the page data as LiveData from reFreshData and loadMoreData, and call the
     * status helpers to drive the loading view and the end of paging.
     */
    open abstract class LoadingModel(application: Application) : AndroidViewModel(application) {
        val loadingViewStatus: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }//界面状态 0 正在加载 1 加载失败 2 加载完成
        val loadMoreEnd: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

        /**
         * Resetting loadMoreEnd here lets paging resume after an earlier end.
         */
        fun statusLoading() {
            loadingViewStatus.value = 0
            loadMoreEnd.value = false
        }

        fun statusloadMoreEnd() {
            loadMoreEnd.value = true
        }

        fun statusLoadingFailed() {
            loadingViewStatus.value = 1
        }

        fun statusLoadingFinished() {
            loadingViewStatus.value = 2
        }

        /**
         * The fragment observes the returned LiveData: each emitted list replaces (refresh) or is
         * appended to (load more) the adapter data, and a null emission only runs the
         * end-of-paging check.
         */
        abstract fun reFreshData(adapter: LoadMoreDataBindRecycleViewAdapter,recycleView:RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>?
        abstract fun loadMoreData(adapter: LoadMoreDataBindRecycleViewAdapter,recycleView:RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?>?
    }


    /**
     * Null until onActivityCreated, so the safe calls on it do nothing before then.
     */
    var mLoadingModel: LoadingModel? = null
    //Fragment 反馈方法
    abstract fun LoadingAndroidViewModel(): LoadingModel //Fragment 可以自定义Model
    //Fragment 反馈方法
    abstract fun getMyEmptyView(): View?


    lateinit var bind: RecycleviewpagerlayoutBinding
    lateinit var adapter: LoadMoreDataBindRecycleViewAdapter
    private var loading = false

    /**
     * Sets the subclass's empty view only when one exists and is not already set.
     */
    private fun adapterEmptyViewEqEmptyView() {
        if (emptyView != null) {
            emptyView?.let {
                if (adapter.emptyView != it) {
                    adapter.emptyView = it
                }
            }

        }
    }

    private var loadingView: NioPowerLoadingView? = null


    /**
     * Creates the loading view once, while a context is available, wiring retry to onRefresh, then
     * makes it the adapter's empty view.
     */
    private fun adapterEmptyViewEqLoadingView() {
        if (loadingView == null) {
            context?.let {
                loadingView = NioPowerLoadingView(it)
                loadingView?.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
                    override fun retry() {
                        onRefresh()
                    }

                })
            }
        }
        adapter.emptyView = loadingView


    }

    /**
     * Closes the current page; once the model has flagged the end, the adapter stops requesting
     * pages and keeps its end footer visible (gone = false), and an empty list shows the
     * subclass's empty view.
     */
    private fun checkLoadEnd() {
        adapter.loadMoreComplete()
        if (mLoadingModel?.loadMoreEnd?.value == true) {
            adapter.loadMoreEnd(false)
            if (adapter.data.size == 0) {
                adapterEmptyViewEqEmptyView()
            }
        }
    }

    private fun initLoadingModel() {

        mLoadingModel = LoadingAndroidViewModel()
        mLoadingModel?.loadMoreEnd?.observe(this.viewLifecycleOwner, Observer {
            if (it == true) {
                val size = adapter.data.size
            }
        })
        // Status 0 (loading) installs the loading view, and any other value hides it; 2 (finished)
        // and 1 (failed) pass their code to setStatus. A failure with items already shown, say on
        // page 3 with 40 rows, calls loadMoreFail so the footer shows the error and the list is
        // kept.
        mLoadingModel?.loadingViewStatus?.observe(this.viewLifecycleOwner, Observer {
            if (it == null || it != 0) {
                loadingView?.hide()
            } else {
                adapterEmptyViewEqLoadingView()
            }
            if (it == null || it != 2) {

            } else {
                adapterEmptyViewEqLoadingView()
                loadingView?.setStatus(it)
            }
            if (it == null || it != 1) {
            } else {
                loadingView?.setStatus(it)
                if (adapter.data.size == 0) {
                    adapterEmptyViewEqLoadingView()
                } else {
                    adapter.loadMoreFail()
                }
            }
        })
        // The first load starts only after both observers are attached.
        onRefresh()
    }

    private fun initRecycleView() {
        bind.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = LoadMoreDataBindRecycleViewAdapter().apply {
            bind.recyclerView.adapter = this
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@LoadingRecycleViewFragment, bind.recyclerView)
            // The library requests the next page when the scroll comes within 2 items of the end.
            setPreLoadNumber(2)

        }
        bind.swipeRefreshView.isEnabled = true
        SwipeRefreshHelper.startRefresh(bind.swipeRefreshView, this, null)
        // A custom footer layout whose ids map the loading, failure and end states.
        adapter.setLoadMoreView(object : LoadMoreView() {
            override fun getLayoutId(): Int = R.layout.loadingrecycleviewfragment_load_more
            override fun getLoadingViewId(): Int = R.id.load_more_loading_view
            override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view
            override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view

        })
    }

    /**
     * Runs after onViewCreated, so adapter and bind are ready when initLoadingModel calls
     * onRefresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoadingModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DataBindingUtil.inflate(inflater, R.layout.recycleviewpagerlayout, container, false)
        return bind.root
    }

    //用以刷新数据(由外部调用)
    override fun onRefresh() {
        // Clearing the list first makes the loading view, as the empty view, visible during the
        // request.
        adapter.setNewData(emptyList())
        adapterEmptyViewEqLoadingView()
        loadingView?.showLoading()
        mLoadingModel?.let {
            it.loadMoreEnd.value = false
            // Each refresh observes a new LiveData tied to the view lifecycle, so the observer
            // ends when the view is destroyed.
            it.reFreshData(adapter,bind.recyclerView)?.observe(this.viewLifecycleOwner, Observer<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
                bind.swipeRefreshView.isRefreshing = false
                it?.let {
                    adapter.setNewData(it)
                }
                checkLoadEnd()

            })
        }
    }

    //加载更多数据(由内部触碰屏幕产生)
    override fun onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot overlap a page load;
        // it is enabled again when the page arrives.
        bind.swipeRefreshView.isEnabled = false
        bind.swipeRefreshView.isRefreshing = false
        mLoadingModel?.let {
            it.loadMoreEnd.value = false
            it.loadMoreData(adapter,bind.recyclerView)?.observe(this.viewLifecycleOwner, Observer<MutableList<BindViewDataHolder<Any, ViewDataBinding>>?> {
                bind.swipeRefreshView.isEnabled = true
                it?.let {
                    adapter.addData(it)
                }
                checkLoadEnd()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycleView()
    }

    /**
     * Removing the only remaining item triggers a full refresh instead, so the list reloads;
     * indexes out of range are ignored.
     */
    fun removePosition(index: Int) {
        if (adapter.data.size == 1) {
            onRefresh()
            return
        }
        if (index < 0 || index >= adapter.data.size) {
        } else {
            adapter.remove(index)
        }
    }

}
