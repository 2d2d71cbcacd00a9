/*
 * Loads paged list data through an Rx observable supplied by a subclass and shows it in a
 * CommonRecyclerView. initView installs the layout manager, the adapter from createAdapter and a
 * load-more listener that advances pageIndex and requests again. requestData(refresh) sets the
 * refresh flag, resets the page on refresh, subscribes on io-to-main schedulers through
 * handleResult, keeps the subscription and hands each result to onDataReceived. renderData adds
 * items to the adapter, clearing old ones first when the last request was a refresh. The stored
 * subscription is disposed on completion and on detach.
 */
package cn.com.evsano.chargingmap.ui.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.com.evsano.chargingmap.ui.ChargingMapLoadingView
import cn.com.evsano.chargingmap.ui.DividerItemDecoration
import cn.com.evsano.map.R

import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseRecyclerAdapter
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter
import com.nio.pe.niopower.niopowerlibrary.base.widget.recyclerview.CommonRecyclerView
import com.nio.pe.niopower.niopowerlibrary.poisearch.ChargingPileLinearLayoutManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 异步数据请求的BaseListFragment， 泛型是api返回原始数据的类型
 */
open class AsyncRequestBaseListFragment<B : Any?, T : IDataAdapter> : AsyncRequestBaseFragment() {

    open var recyclerView: CommonRecyclerView? = null
    var adapter: BaseRecyclerAdapter<T>? = null
    var loadingView: ChargingMapLoadingView? = null
    /**
     * Holds only the latest request's subscription; each onSubscribe replaces it.
     */
    private var disposable: Disposable? = null
    /**
     * Written by requestData(refresh) and read by renderData to decide whether existing items are
     * cleared before adding.
     */
    private var isRefresh = false
    val defaultPageSize = 20
    var pageSize = 20
    /**
     * One-based page number; for example, if load-more moves it from 2 to 3 and that request fails
     * with items showing, onError sets it back to 2, so the next load-more asks for page 3 again.
     */
    var pageIndex = 1
    var datas: MutableList<T>? =
        mutableListOf<T>()

    /**
     * An empty result calls onEmptyData only while the adapter holds nothing, so an empty later
     * page leaves the list unchanged; the adapter must be non-null here.
     */
    open fun renderData(datas: List<T>) {
        if (datas.isEmpty()) {
            if (this.adapter!!.datas.isEmpty()) {
                onEmptyData()
            }
        } else {
            // Clearing happens only for a non-empty refresh result, so an empty refresh keeps the
            // old items on screen.
            if (isRefresh) {
                recyclerView?.resetHeaderAndFooter()
                adapter?.clear()
                adapter?.notifyDataSetChanged()
            }
            adapter?.addAll(datas)
        }
    }

    open fun createAdapter(): BaseRecyclerAdapter<T>? {
        return null
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(getHostContext(), 1)
    }

    /**
     * Defaults to null, and then requestData subscribes to nothing.
     */
    open fun createObservable(): Observable<out BaseResponse<B>>? {
        return null
    }

    override fun initData() {
        super.initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_refresh_list
    }

    override fun initView(view: View) {
        loadingView = view.findViewById(R.id.map_resource_filter_loading_view)
        recyclerView = view.findViewById(R.id.recycler_view) as CommonRecyclerView?
        recyclerView?.layoutManager = ChargingPileLinearLayoutManager(context)
        // Stays null unless a subclass overrides createAdapter.
        adapter = createAdapter()
        // Load the next page when the list asks for more
        recyclerView?.setOnLoadingListener(CommonRecyclerView.OnLoadingMoreListener {
            // The page is advanced before the request; onError undoes it for a failed load-more.
            pageIndex++
            requestData()
        })
        recyclerView?.setAdapter(adapter as RecyclerView.Adapter<*>?)
    }

    open fun onEmptyData() {

    }

    open fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    open fun showLoading() {
        loadingView?.setState(1)
        loadingView?.visibility=View.VISIBLE
    }

    open fun onLoadStart() {
    }

    open fun onDataReceived(data: B) {}
    open fun onLoadEnd() {}

    override fun onDetach() {
        super.onDetach()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun requestData() {
        super.requestData()
        // The no-argument form always loads as a non-refresh, keeping the current pageIndex.
        requestData(false)
    }

    fun requestData(refresh: Boolean) {
        this.isRefresh = refresh
        if (refresh) {
            this.pageIndex = 1
        }
        createObservable()?.compose(RxSchedulers.io_main())?.compose<B>(RxSchedulers.handleResult())
            ?.subscribe(object : ConsumerObserver<B?>() {
                override fun onError(
                    code: Int,
                    msg: String?,
                    subMsg: String?,
                    response: BaseResponse<*>?
                ) {
                    // A failed load-more with items already shown only steps the page back, never
                    // below 1; a failed refresh or a failure on an empty list shows the loading
                    // view instead.
                    if (!refresh && !adapter?.datas?.isEmpty()!!) {
                        if (pageIndex > 1) {
                            pageIndex--
                        }
                        return
                    }
                    showLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    this@AsyncRequestBaseListFragment.disposable = d
                }

                override fun onComplete() {
                    super.onComplete()
                    // Completion releases the stored subscription, so onDetach later finds it
                    // already disposed.
                    this@AsyncRequestBaseListFragment.disposable?.dispose()
                }

                override fun onNext(t: B & Any) {
                    super.onNext(t)
                    // Casts the non-null value back to the declared type B expected by
                    // onDataReceived.
                    @Suppress("UNCHECKED_CAST")
                    this@AsyncRequestBaseListFragment.onDataReceived(t as B)
                }

            })

    }
}
