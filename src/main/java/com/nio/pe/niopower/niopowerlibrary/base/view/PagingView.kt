/*
 * A swipe-to-refresh container that finds its RecyclerView child after inflation, attaches a
 * load-more adapter, and pages data supplied by a bound LoadingModel. A pull or a retry runs
 * onRefresh, which observes the model's reFreshData and replaces the list. Scrolling to the end
 * runs onLoadMoreRequested, which observes loadMoreData and appends. Both paths end in
 * finishLoadMore, which reads the model's loadMoreEnd flag to either close paging or re-arm it,
 * while loadingViewStatus drives a lazily built loading view shown as the adapter's empty view.
 * The hosting context must be a LifecycleOwner, since every observer is registered against it.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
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
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.view.NioEmptyView

class PagingView : IgnoredAbleSwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // Pull-to-refresh is switched off while a page loads so a refresh cannot run alongside it;
        // onLoadMoreDataLoaded turns it back on.
        isEnabled = false
        isRefreshing = false
        // Cleared before the request so finishLoadMore sees true only if the model calls
        // statusloadMoreEnd for this page.
        mLoadingModel?.loadMoreEnd?.value = false
        beforeLoadMore?.call()
        // The cast throws if the view's context is not a LifecycleOwner; each emitted list is
        // appended.
        mLoadingModel?.loadMoreData(adapter, recyclerView)?.observe(context as LifecycleOwner,
                Observer {
                    onLoadMoreDataLoaded(it)
                })
    }

    lateinit var recyclerView: RecyclerView

    lateinit var adapter: LoadMoreDataBindRecycleViewAdapter

    var mLoadingModel: LoadingModel? = null

    /**
     * Subclasses supply pages by returning LiveData from loadMoreData and reFreshData, and report
     * progress through the two LiveData below; loadingViewStatus takes 0 for loading, 1 for failed
     * and 2 for finished, as the status methods set them.
     */
    abstract class LoadingModel(application: Application) : AndroidViewModel(application) {
        val loadingViewStatus: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

        val loadMoreEnd: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

        fun statusLoading() {
            // Starting a load also clears the end flag so paging resumes.
            loadingViewStatus.value = 0
            loadMoreEnd.value = false
        }

        fun statusLoadingFailed() {
            loadingViewStatus.value = 1
        }

        fun statusLoadingFinished() {
            loadingViewStatus.value = 2
        }

        fun statusloadMoreEnd() {
            loadMoreEnd.value = true
        }

        abstract fun loadMoreData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>>?

        abstract fun reFreshData(adapter: LoadMoreDataBindRecycleViewAdapter, recyclerView: RecyclerView): LiveData<MutableList<BindViewDataHolder<Any, ViewDataBinding>>>?
    }

    private var emptyView: View? = null

    private var loadingView: NioPowerLoadingView? = null

    /**
     * Builds the loading view once, wiring its retry to onRefresh, and installs it as the
     * adapter's empty view so it shows while the list is empty.
     */
    private fun showLoadingView() {
        if (null == loadingView) {
            loadingView = context?.let {
                NioPowerLoadingView(it).apply {
                    mRetryListener = object : NioPowerLoadingView.OnRetryListener {
                        override fun retry() {
                            onRefresh()
                        }
                    }
                }
            }
        }
        adapter.emptyView = loadingView
    }

    var beforeLoadMore: CallBack? = null
        set(value) {
            field = value
        }

    var afterLoadMore: CallBack? = null
        set(value) {
            field = value
        }

    private fun initRecycleView() {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The adapter starts with no data; refreshes and pages fill it.
        adapter = LoadMoreDataBindRecycleViewAdapter(null)

        recyclerView.adapter = adapter

        adapter.setOnLoadMoreListener(this, recyclerView)

        isEnabled = true

        SwipeRefreshHelper.startRefresh(this, this, null)

        // Layout and view ids for the footer shown while loading, after a failure and at the end
        // of paging.
        adapter.setLoadMoreView(object : LoadMoreView() {
            override fun getLayoutId() = R.layout.loadingrecycleviewfragment_load_more

            override fun getLoadingViewId() = R.id.load_more_loading_view

            override fun getLoadFailViewId() = R.id.load_more_load_fail_view

            override fun getLoadEndViewId() = R.id.load_more_load_end_view
        })

        adapter.setEnableLoadMore(true)
    }

    /**
     * A null emission adds nothing but still finishes the load-more cycle and fires afterLoadMore.
     */
    private fun onLoadMoreDataLoaded(data: List<BindViewDataHolder<Any, ViewDataBinding>>?) {
        isEnabled = true
        data?.let {
            this.adapter.addData(it)
        }
        finishLoadMore()
        afterLoadMore?.call()
    }

    /**
     * getChildAt returns null for an index out of range, so this is false there.
     */
    private fun isRecyclerViewAt(childAt: Int): Boolean {
        return getChildAt(childAt) is RecyclerView
    }

    /**
     * When true, onRefresh empties the list before reloading, so the loading view shows instead of
     * stale items.
     */
    var refreshClearList = false

    /**
     * 完成loadMore操作
     */
    private fun finishLoadMore() {
        adapter.loadMoreComplete()
        // Once the model flags the end, the footer takes its end state and an empty list swaps the
        // loading view for the configured empty view; otherwise load more is re-armed for the next
        // scroll.
        if (mLoadingModel?.loadMoreEnd?.value == true) {
            adapter.loadMoreEnd(false)
            if (adapter.data.size == 0) {
                applyEmptyView()
            }
        } else {
            adapter.setEnableLoadMore(true)
        }
    }

    private fun applyEmptyView() {
        emptyView?.let {
            // Re-setting only on change avoids replacing the adapter's empty view with itself.
            if (adapter.emptyView != it) {
                adapter.emptyView = it
            }
        }
    }

    /**
     * Removing the last remaining item reloads from the model instead; with 1 item any index
     * triggers onRefresh, while with 5 items index 5 is ignored.
     */
    fun removeItemAt(index: Int) {
        val size = adapter.data.size
        if (size == 1) {
            onRefresh()
        } else {
            if (index >= 0 && index < adapter.data.size) {
                adapter.remove(index)
            }
        }
    }

    override fun onRefresh() {
        if (refreshClearList) {
            adapter.setNewData(emptyList())
        }
        // The swipe spinner is only used when items are visible; with an empty list the loading
        // view set just after shows progress instead.
        if (adapter.data.size > 0) {
            isRefreshing = true
        }
        showLoadingView()
        loadingView?.showLoading()
        mLoadingModel?.loadMoreEnd?.value = false
        beforeonRefresh?.call()
        mLoadingModel?.reFreshData(adapter, recyclerView)?.observe(context as LifecycleOwner,
                Observer {
                    onRefreshDataLoaded(it)
                })
    }

    /**
     * A null emission keeps the current items but still stops the spinner and runs finishLoadMore.
     */
    private fun onRefreshDataLoaded(data: List<BindViewDataHolder<Any, ViewDataBinding>>?) {
        isRefreshing = false
        data?.let {
            this.adapter.setNewData(it)
        }
        finishLoadMore()
        afteronRefresh?.call()
    }

    var beforeonRefresh: CallBack? = null
        set(value) {
            field = value
        }

    var afteronRefresh: CallBack? = null
        set(value) {
            field = value
        }


    private fun setEmptyViewInternal(emptyView: View) = apply {
        this.emptyView = emptyView
    }

    /**
     * -1 means no custom empty layout was given, so a NioEmptyView is built.
     */
    private var emptyLayoutId = -1
    var emptyImage = R.drawable.niopower_no_order
        set(value) {
            field = value
            updateEmptyView()
        }
    var emptyText: String = "暂无数据"
        set(value) {
            field = value
            updateEmptyView()
        }

    /**
     * A custom layout wins over the built-in NioEmptyView, and image and text apply only to
     * NioEmptyView. The setters call this during attribute parsing, so onFinishInflate passes true
     * to drop any view built before emptyLayoutId was read and rebuild it.
     */
    private fun updateEmptyView(isFinishInflate: Boolean = false) {
        if (isFinishInflate) {
            emptyView = null
        }
        if (emptyView == null && emptyLayoutId != -1) {
            emptyView = LayoutInflater.from(context).inflate(emptyLayoutId, null, false)
        }
        if (emptyView == null) {
            emptyView = NioEmptyView(context!!).apply {
                emptyImageView?.setImageResource(emptyImage)
                emptyTextView?.text = emptyText
            }
        }
        if (emptyView is NioEmptyView) {
            (emptyView as NioEmptyView).emptyImageView?.setImageResource(emptyImage)
            (emptyView as NioEmptyView).emptyTextView?.text = emptyText
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var index = 0
        // Scans indices 0 through childCount inclusive and stops at the first RecyclerView; the
        // last index never matches, so the check below ends the loop.
        while (index >= 0 && index <= childCount) {
            if (isRecyclerViewAt(index)) {
                recyclerView = getChildAt(index) as RecyclerView
                break
            }
            if (index == childCount) {
                break
            }
            index++

        }
        // Without a RecyclerView child, recyclerView and adapter stay uninitialized and later
        // calls touching them throw; edit mode skips setup in the layout preview.
        if (::recyclerView.isInitialized && !isInEditMode) {
            initRecycleView()
        }
        updateEmptyView(true)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(context, attrs)
    }


    /**
     * The image is reassigned only when the attribute differs from the default, so its setter does
     * not rebuild the empty view needlessly.
     */
    fun parseAttributes(context: Context?, attrs: AttributeSet?) {
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.PagingView, 0, 0)?.let {
            val indexCount = it.indexCount
            for (i in 0 until indexCount) {
                val attr = it.getIndex(i)
                if (attr == R.styleable.PagingView_emptyLayoutid) {
                    emptyLayoutId = it.getResourceId(attr, emptyLayoutId)
                } else if (attr == R.styleable.PagingView_emptyImage) {
                    val emptyImageID = it.getResourceId(attr, emptyImage)
                    if (emptyImageID != emptyImage) {
                        emptyImage = emptyImageID
                    }
                } else if (attr == R.styleable.PagingView_emptyText) {
                    it.getString(attr)?.let { text ->
                        emptyText = text
                    }
                } else if (attr == R.styleable.PagingView_refreshClearList) {
                    refreshClearList = it.getBoolean(attr, false)
                }
            }
            // Returns the TypedArray for reuse once all attributes are read.
            it.recycle()
        }
    }


    /**
     * Observers are tied to the context's lifecycle; returns this for chaining.
     */
    fun bindLoadingModel(loadingModel: LoadingModel?): PagingView {
        mLoadingModel = loadingModel
        mLoadingModel?.loadMoreEnd?.let {
            it.observe(context as LifecycleOwner, Observer { value ->
                if (value == true) {
                    if (adapter.data.size == 0) {

                    }
                }
            })
        }
        mLoadingModel?.loadingViewStatus?.let {
            it.observe(context as LifecycleOwner, Observer { value ->
                if (value == null || value != 0) {
                    isRefreshing = false
                    loadingView?.hide()
                } else {
                    showLoadingView()
                }
                // Finished: the loading view is reinstalled and given status 2.
                if (value != null && value == 2) {
                    isRefreshing = false
                    showLoadingView()
                    loadingView?.setStatus(value)
                }
                // Failed: with an empty list the loading view, given status 1, stays as the empty
                // view; with items already shown, e.g. 10, the load-more footer switches to its
                // fail state instead.
                if (value != null && value == 1) {
                    isRefreshing = false
                    loadingView?.setStatus(value)
                    if (adapter.data.size == 0) {
                        showLoadingView()
                    } else {
                        adapter.loadMoreFail()
                    }
                }
            })
        }
        return this
    }

    /**
     * Hook type for the before and after callbacks of refresh and load more.
     */
    interface CallBack {
        fun call()
    }
}
