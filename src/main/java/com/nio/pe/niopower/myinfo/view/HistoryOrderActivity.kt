/*
 * Shows the signed-in user's order history in five lists: charging, prepay, member, one-click
 * power and product. Each list has its own panel, RecyclerView, swipe-refresh and load-more.
 * onCreated checks login, then init wires the tab bar, builds every adapter and requests first
 * pages. Choosing a tab shows one panel and hides the other four. Each list's load method resets
 * its page counter and replaces the adapter data, while the adapter's load-more callback calls a
 * requestMore method that sends the current item count as offset and appends the result. The
 * member list instead uses LgLoadMoreEngine with page numbers from 1, and it loads only when its
 * tab is shown while empty.
 */
package com.nio.pe.niopower.myinfo.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.lego.widget.core.loadmore.LgLoadMoreEngine
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.api.response.PrepayHistoryResponse
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.coremodel.member.MemberOrder
import com.nio.pe.niopower.coremodel.member.MemberOrderListResponse
import com.nio.pe.niopower.coremodel.order.ChargingOrder
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityHistoryOrderBinding
import com.nio.pe.niopower.myinfo.service.response.ChargingHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.OneClickPowerHistoryOrderResponse
import com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse
import com.nio.pe.niopower.myinfo.view.adapter.ChargingOrderAdapter
import com.nio.pe.niopower.myinfo.view.adapter.MemberOrderAdapter
import com.nio.pe.niopower.myinfo.view.adapter.OneClickPowerOrderAdapter
import com.nio.pe.niopower.myinfo.view.adapter.PrepayOrderAdapter
import com.nio.pe.niopower.myinfo.view.adapter.ProductOrderAdapter
import com.nio.pe.niopower.myinfo.viewmodel.HistoryOrderViewModel
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.activity.BaseActivity2
import com.nio.pe.niopower.utils.Router
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Registered under this ARouter path; a caller can add KEY_SELECTED_TAB_INDEX to the intent to
 * open on a tab other than the first.
 */
@Route(path = "/myinfo/history_order")
class HistoryOrderActivity : BaseActivity2<MyinfoActivityHistoryOrderBinding>() {
    private lateinit var oneClickPowerOrderAdapter: OneClickPowerOrderAdapter
    /**
     * Unlike the lateinit adapters, this one is nullable, so every use goes through a safe call
     * and becomes a no-op while it is null.
     */
    private var memberOrderAdapter: MemberOrderAdapter? = null
    private lateinit var chargingOrderAdapter: ChargingOrderAdapter
    private lateinit var productOrderAdapter: ProductOrderAdapter
    private lateinit var prepayOrderAdapter: PrepayOrderAdapter
    private lateinit var binding: MyinfoActivityHistoryOrderBinding
    private lateinit var viewModel: HistoryOrderViewModel
    /**
     * These counters are reset to 0 by each list's load method and incremented after each
     * successful load-more; the load-more requests themselves send the adapter's item count, not
     * these counters.
     */
    private var oneClickPowerPageIndex = 0
    private var productPageIndex = 0
    private var prepayPageIndex = 0

    /**
     * Holds the last member page loaded, starting at 1; load-more asks for one past it and only
     * advances it when that page succeeds.
     */
    private var memberPageIndex = 1
    private var memberLoadMoreEngine: LgLoadMoreEngine? = null

    private var chargingPageIndex = 0
    /**
     * Sent as the count for every offset-based request; the member request takes a page number
     * only.
     */
    private val pageSize = 10

    private var lastTabIndex = 0

    // Tabs: 0 charging, 1 prepay, 2 member, 3 one-click power, 4 product
    private fun showTab(tab: Int) {
        // Tabs 0, 1, 3 and 4 reload their first page on every selection, so any pages appended
        // earlier are replaced.
        when (tab) {
            0 -> {
                binding.rlMember.visibility = View.GONE
                binding.rlOneclickpower.visibility = View.GONE
                binding.rlProduct.visibility = View.GONE
                binding.rlPrepay.visibility = View.GONE
                binding.rlCharging.visibility = View.VISIBLE
                showChargingTab()
            }
            1 -> {
                binding.rlMember.visibility = View.GONE
                binding.rlOneclickpower.visibility = View.GONE
                binding.rlProduct.visibility = View.GONE
                binding.rlCharging.visibility = View.GONE
                binding.rlPrepay.visibility = View.VISIBLE
                showPrepayTab()
            }
            2 -> {
                binding.rlOneclickpower.visibility = View.GONE
                binding.rlProduct.visibility = View.GONE
                binding.rlCharging.visibility = View.GONE
                binding.rlPrepay.visibility = View.GONE
                binding.rlMember.visibility = View.VISIBLE
                // The member list is fetched only while its adapter holds no items, so returning
                // to this tab keeps the pages already loaded.
                if (memberOrderAdapter?.items.isEmptyObject()) {
                    loadMemberOrders(true)
                }
            }
            3 -> {
                binding.rlMember.visibility = View.GONE
                binding.rlOneclickpower.visibility = View.VISIBLE
                binding.rlProduct.visibility = View.GONE
                binding.rlPrepay.visibility = View.GONE
                binding.rlCharging.visibility = View.GONE
                showOneClickPowerTab()
            }
            4 -> {
                binding.rlMember.visibility = View.GONE
                binding.rlOneclickpower.visibility = View.GONE
                binding.rlCharging.visibility = View.GONE
                binding.rlPrepay.visibility = View.GONE
                binding.rlProduct.visibility = View.VISIBLE
                showProductTab()
            }
        }
    }

    /**
     * Each of these show methods only triggers a fresh first-page load of its list.
     */
    private fun showChargingTab() {
        loadChargingOrders()
    }

    private fun showOneClickPowerTab() {
        loadOneClickPowerOrders()
    }

    private fun showPrepayTab() {
        loadPrepayOrders()
    }

    private fun showProductTab() {
        loadProductOrders()
    }

    /**
     * Builds the member list: item clicks go to onMemberOrderItemClick, a pull refresh reloads
     * page 1, and the load-more engine requests the next page.
     */
    private fun initMemberOrderList() {
        binding.rvMember.layoutManager = LinearLayoutManager(this)
        memberOrderAdapter = MemberOrderAdapter(::onMemberOrderItemClick)
        binding.rvMember.adapter = memberOrderAdapter
        SwipeRefreshHelper.startRefresh(binding.swipeRefreshViewMember, {
            refreshMemberOrders()
        }, null)
        // The adapter was assigned just above, so the let block runs and the engine is created;
        // setLoadOnEmpty(true) lets it fire even when the list is empty.
        memberLoadMoreEngine = memberOrderAdapter?.let { adapter ->
            LgLoadMoreEngine
                .from(adapter)
                .setLoadOnEmpty(true)
                .setOnLoadMore {
                    loadMemberOrders(false)
                }
                .into(binding.rvMember)
        }
    }

    private fun refreshMemberOrders() {
        loadMemberOrders(true)
    }

    private fun initOneClickPowerOrderList() {
        binding.rvOneclickpower.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no data and the given item layout; rows arrive later through
        // setNewData or addData.
        oneClickPowerOrderAdapter = OneClickPowerOrderAdapter(R.layout.myinfo_recyclerview_item_oneclickpower_order, null)
        binding.rvOneclickpower.adapter = oneClickPowerOrderAdapter
        // The click fetches payment info for the tapped order before routing. A CREATED order
        // whose payment reports not paid opens the pay page. Any other status, a paid result or a
        // null result opens the order detail page. Each route passes the orderId.
        oneClickPowerOrderAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener({ adapter, view, position ->
            val order = adapter.getItem(position) as OneClickPowerOrder
            viewModel.getPaymentInfo(order.orderId).observe(this@HistoryOrderActivity) {
                if (it != null) {
                    if (order.status == OneClickPowerOrder.Status.CREATED && it.isNotPay()) {
                        ARouter.getInstance().build("/oneclickpower/pay_order").withString("orderId", order.orderId).navigation()
                    } else {
                        ARouter.getInstance().build("/oneclickpower/order_detail").withString("orderId", order.orderId).navigation()
                    }
                } else {
                    ARouter.getInstance().build("/oneclickpower/order_detail").withString("orderId", order.orderId).navigation()
                }
            }
        }))
        // The load-more listener is bound to this RecyclerView. disableLoadMoreIfNotFullPage keeps
        // load-more from firing when the first rows do not fill the screen.
        oneClickPowerOrderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreOneClickPower() }, binding.rvOneclickpower)
        oneClickPowerOrderAdapter.disableLoadMoreIfNotFullPage()

        SwipeRefreshHelper.startRefresh(binding.swipeRefreshViewOneclickpower, {
            refreshOneClickPowerOrders()
        }, null)
    }

    private fun loadMoreOneClickPower() {
        requestMoreOneClickPower()
    }

    private fun refreshOneClickPowerOrders() {
        loadOneClickPowerOrders()
    }

    private fun initPrepayOrderList() {
        binding.rvPrepay.layoutManager = LinearLayoutManager(this)
        // Rows tap through to the prepay detail page, which receives the whole Prepay object
        // serialized under PrepayDetailActivity.prepayOrderKey.
        prepayOrderAdapter = PrepayOrderAdapter(R.layout.myinfo_recyclerview_item_prepay_order, null)
        binding.rvPrepay.adapter = prepayOrderAdapter
        prepayOrderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMorePrepay() }, binding.rvPrepay)
        prepayOrderAdapter.disableLoadMoreIfNotFullPage()
        prepayOrderAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener({ adapter, view, position ->
            val order = adapter.getItem(position) as PrepayHistoryResponse.Prepay
            ARouter.getInstance()
                .build("/myinfo/prepay_detail")
                .withSerializable(PrepayDetailActivity.prepayOrderKey, order)
                .navigation()
        }))

        SwipeRefreshHelper.startRefresh(binding.swipeRefreshViewPrepay, {
            refreshPrepayOrders()
        }, null)
    }

    private fun loadMorePrepay() {
        requestMorePrepay()
    }

    private fun refreshPrepayOrders() {
        loadPrepayOrders()
    }

    private fun initChargingOrderList() {
        binding.rvCharging.layoutManager = LinearLayoutManager(this)
        // Tapping a charging row opens the charging-pile page with that order's orderId.
        chargingOrderAdapter = ChargingOrderAdapter(R.layout.myinfo_recyclerview_item_charging_order, null)
        binding.rvCharging.adapter = chargingOrderAdapter
        chargingOrderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreCharging() }, binding.rvCharging)
        chargingOrderAdapter.disableLoadMoreIfNotFullPage()
        chargingOrderAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener({ adapter, view, position ->
            val order = adapter.getItem(position) as ChargingOrder
            ARouter.getInstance().build("/chargingmap/charging_pile").withString("orderId", order.orderId).navigation()
        }))
        SwipeRefreshHelper.startRefresh(binding.swipeRefreshViewCharging, {
            refreshChargingOrders()
        }, null)
    }

    private fun loadMoreCharging() {
        requestMoreCharging()
    }

    private fun refreshChargingOrders() {
        loadChargingOrders()
    }

    private fun initProductOrderList() {
        binding.rvProduct.layoutManager = LinearLayoutManager(this)
        // Tapping a product row passes both the order id and the whole order to the product detail
        // page.
        productOrderAdapter = ProductOrderAdapter(R.layout.myinfo_recyclerview_item_product_order, null)
        binding.rvProduct.adapter = productOrderAdapter
        productOrderAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreProduct() }, binding.rvProduct)
        productOrderAdapter.disableLoadMoreIfNotFullPage()
        productOrderAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener({ adapter, view, position ->
            val order = adapter.getItem(position) as ProductHistoryOrderResponse.ProductOrder
            val postcard = ARouter.getInstance()
                .build("/myinfo/product_detail")
            postcard.withString(ProductDetailActivity.productIdKey, order.id)
                .withSerializable(ProductDetailActivity.productExtraKey, order)
                .navigation()
        }))
        SwipeRefreshHelper.startRefresh(binding.swipeRefreshViewProduct, {
            refreshProductOrders()
        }, null)
    }

    private fun loadMoreProduct() {
        requestMoreProduct()
    }

    private fun refreshProductOrders() {
        loadProductOrders()
    }

    // Switches the loading view to its finished state after a short delay
    private fun hideLoading() {
        try {
            // After a 1000 ms timer on the main thread the loading view is set to status 2. The
            // error path sets the same status, and the surrounding catch keeps any exception
            // thrown while subscribing from escaping.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.loading.setStatus(2)
                }, {
                    binding.loading.setStatus(2)
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Appends the next charging page using the item count as offset, e.g. 10 rows shown gives
     * getChargingOrder(10, 10). A null adapter list counts as 0.
     */
    private fun requestMoreCharging() {
        val size = if (chargingOrderAdapter.data == null) 0 else chargingOrderAdapter.data!!.size

        viewModel.getChargingOrder(size, pageSize).observe(this) {
            // A null result is ignored, so the load-more footer keeps its current state.
            if (it != null) {
                val success = it.first
                if (success) {
                    val response = it.second
                    val orders = response?.orders
                    orders?.let { orders -> chargingOrderAdapter.addData(orders) }
                    chargingPageIndex++

                    if (response != null && response.hasMore) {
                        // The hasMore flag decides between loadMoreComplete, which allows another
                        // load-more, and loadMoreEnd, which stops it.
                        chargingOrderAdapter.loadMoreComplete()
                    } else {
                        chargingOrderAdapter.loadMoreEnd()
                    }

                } else {
                    // A failed page calls loadMoreFail, so the adapter can offer that page again.
                    chargingOrderAdapter.loadMoreFail()
                }
            }
        }
    }

    /**
     * Every adapter must be built before the load calls below, because their observers write into
     * those adapters.
     */
    private fun init() {
        binding.navigationBar.setBackListener { onBackPressed() }
        binding.tabOrder.setListener { index: Int -> showTab(index) }
        binding.navigationBar.setOptTextVisibility(true)
        // The navigation bar's option text opens the batch-invoice page when H5Link returns a URL,
        // and it records a tracking event in either case.
        binding.navigationBar.setOptText("开发票")
        binding.navigationBar.setOptTextListener {
            H5Link.batchInvoicesUrl()?.let { url -> Router.openUrl(url, this) }
            TrackerEvent.orderListbillClick(this)
        }
        // The loading view starts at status 0; only the charging load moves it on, through
        // hideLoading.
        binding.loading.setStatus(0)
        initOneClickPowerOrderList()
        initMemberOrderList()
        initChargingOrderList()
        initProductOrderList()
        initPrepayOrderList()
        loadOneClickPowerOrders()
        loadPrepayOrders()
        loadChargingOrders()
        loadProductOrders()

        // Only values 1 to 4 change the selection. A missing extra, 0, or any out-of-range value
        // leaves the tab bar on its default.
        val selectedTabIndex = intent.getIntExtra(KEY_SELECTED_TAB_INDEX, 0)
        if (selectedTabIndex != 0) {
            if (selectedTabIndex in 1..4) {
                binding.tabOrder.setSelectedIndex(selectedTabIndex)
            }
        }
    }

    /**
     * Follows the same steps as requestMoreCharging for one-click power orders, using hasMore to
     * end paging.
     */
    private fun requestMoreOneClickPower() {
        val size = if (oneClickPowerOrderAdapter.data == null) 0 else oneClickPowerOrderAdapter.data!!.size

        viewModel.getOneClickPowerOrder(size, pageSize).observe(this) {
            if (it != null) {
                val success = it.first
                if (success) {
                    val response = it.second
                    val orders = response?.orders
                    orders?.let { orderList -> oneClickPowerOrderAdapter.addData(orderList) }
                    oneClickPowerPageIndex++

                    if (response != null && response.hasMore) {
                        oneClickPowerOrderAdapter.loadMoreComplete()
                    } else {
                        oneClickPowerOrderAdapter.loadMoreEnd()
                    }

                } else {
                    oneClickPowerOrderAdapter.loadMoreFail()
                }
            }
        }
    }

    /**
     * For prepay, a success with a non-empty order list appends the rows and continues or ends
     * paging by hasNext.
     */
    private fun requestMorePrepay() {
        val size = if (prepayOrderAdapter.data == null) 0 else prepayOrderAdapter.data!!.size

        viewModel.getPrepayOrder(size, pageSize).observe(this) {
            if (it.first) {
                val response = it.second
                if (!response?.orders.isEmptyObject()) {
                    response?.orders?.let { orders -> prepayOrderAdapter.addData(orders) }
                    prepayPageIndex++

                    if (response != null && response.hasNext) {
                        prepayOrderAdapter.loadMoreComplete()
                    } else {
                        prepayOrderAdapter.loadMoreEnd()
                    }
                    return@observe
                }
            }
            // An empty page or a failed request both end load-more here, so no retry is offered
            // for prepay.
            prepayOrderAdapter.loadMoreEnd()
        }
    }

    /**
     * Uses the item count as offset. Paging continues only while the response's hasNext is true.
     */
    private fun requestMoreProduct() {
        val size = if (productOrderAdapter.data == null) 0 else productOrderAdapter.data!!.size

        viewModel.getProductOrder(size, pageSize).observe(this) {
            if (it != null) {
                val success = it.first
                if (success) {
                    val response = it.second
                    response?.orders?.let { orders -> productOrderAdapter.addData(orders) }
                    productPageIndex++

                    if (response != null && response.hasNext) {
                        productOrderAdapter.loadMoreComplete()
                    } else {
                        productOrderAdapter.loadMoreEnd()
                    }

                } else {
                    // Unlike the charging and one-click lists, a failed product page ends
                    // load-more instead of calling loadMoreFail.
                    productOrderAdapter.loadMoreEnd()
                }
            }
        }
    }

    /**
     * The adapter hands back untyped data; only MemberOrder items navigate, using their orderNo,
     * and anything else is ignored.
     */
    private fun onMemberOrderItemClick(data: Any?) {
        if (data is MemberOrder) {
            ARouter.getInstance().build("/member/order_detail").withString("orderNo", data.orderNo).navigation()
        }
    }

    /**
     * Resets the charging counter and requests offset 0, replacing whatever rows the adapter held.
     */
    private fun loadChargingOrders() {

        chargingPageIndex = 0

        viewModel.getChargingOrder(chargingPageIndex, pageSize).observe(this) {
            binding.swipeRefreshViewCharging.isRefreshing = false
            // A null result or null response leaves the current rows and the empty view as they
            // were, and still moves the loading view on.
            if (it == null || it.second == null) {
                hideLoading()
                return@observe
            }
            val response = it.second

            val orders = response?.orders

            if (orders != null && orders.size > 0) {
                binding.emptyLayoutScan.visibility = View.GONE
                chargingOrderAdapter.setNewData(orders)
                hideLoading()
                // When the first page is the last one, loadMoreEnd(true) ends paging, which stops
                // load-more from requesting another page.
                if (!response!!.hasMore) {
                    chargingOrderAdapter.disableLoadMoreIfNotFullPage()
                    chargingOrderAdapter.loadMoreEnd(true)
                }
            } else {
                // An empty first page shows the charging empty view but leaves the adapter's
                // previous rows in place.
                binding.emptyLayoutScan.visibility = View.VISIBLE

                hideLoading()

            }
        }
    }

    /**
     * Page choice example: a refresh sets the index to 1 and requests page 1. A later load-more
     * requests page 2, and on success the index becomes 2, so the next load-more asks for 3.
     */
    private fun loadMemberOrders(refresh: Boolean) {
        if (refresh) {
            memberPageIndex = 1
        }
        val page = if (refresh) memberPageIndex else memberPageIndex + 1
        viewModel.getMemberOrder(page).let { liveData ->
            liveData.observeResponse(this, object : LiveDataListener<PEResponse<MemberOrderListResponse>> {
                override fun fail(data: PEResponse<MemberOrderListResponse>) {
                    // A failed request stops the refresh spinner and hands control back to the
                    // engine's load-more.
                    binding.swipeRefreshViewMember.isRefreshing = false
                    memberLoadMoreEngine?.startLoadMore()
                }

                override fun loading() {
                }

                override fun success(data: PEResponse<MemberOrderListResponse>) {
                    binding.swipeRefreshViewMember.isRefreshing = false
                    // Each MemberOrder is mapped to a display row that keeps the original order as
                    // origData for the click handler.
                    val response = data.data
                    memberLoadMoreEngine?.setNoMoreData(response?.hasNext == true)
                    val dataList = response?.orderList?.map { order ->
                        val status = order.orderStatus
                        // Status 0 gets the warning background and warning text color, and status
                        // 1 gets the success background with brand text color. Any other value
                        // uses the disabled background and a fixed gray.
                        val bgRes = when (status) {
                            0 -> R.drawable.niopower_order_status_bg_warning
                            1 -> R.drawable.niopower_order_status_bg_success
                            else -> R.drawable.niopower_order_status_bg_disable
                        }
                        val textColor = when (status) {
                            0 -> getColor(R.color.lg_widget_core_color_text_warning_default)
                            1 -> getColor(R.color.lg_widget_core_color_text_brand_default)
                            else -> Color.parseColor("#696D7F")
                        }
                        MemberOrderAdapter.Data(
                            name = order.bizTypeDesc,
                            effectiveTime = order.orderTimeDesc,
                            amount = order.orderAmountDesc,
                            statusDesc = order.orderStatusDesc,
                            statusTextColor = textColor,
                            statusBgRes = bgRes,
                            origData = order,
                        )
                    }
                    // A refresh replaces the rows. A load-more appends them and advances the page
                    // index, so a failed page is not skipped.
                    if (refresh) {
                        memberOrderAdapter?.setItems(dataList)
                    } else {
                        memberPageIndex++
                        memberOrderAdapter?.addItems(dataList)
                    }
                    // The no-data view appears only when a refresh returns no orders; an empty
                    // later page leaves the list visible.
                    if (refresh && data.data?.orderList.isEmptyObject()) {
                        binding.memberNoData.visibility = View.VISIBLE
                        binding.rvMember.visibility = View.GONE
                        binding.memberNoData.statusImage = R.drawable.niopower_no_order
                        binding.memberNoData.title = "暂无数据"
                    } else {
                        binding.memberNoData.visibility = View.GONE
                        binding.rvMember.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Resets the counter and loads the first one-click power page from offset 0.
     */
    private fun loadOneClickPowerOrders() {
        oneClickPowerPageIndex = 0
        viewModel.getOneClickPowerOrder(oneClickPowerPageIndex, pageSize).observe(this) {
            binding.swipeRefreshViewOneclickpower.isRefreshing = false
            // A null result or response returns early and leaves the rows and the empty view
            // untouched.
            if (it == null || it.second == null) {
                return@observe
            }
            val response = it.second
            val orders = response?.orders
            if (orders != null && orders.size > 0) {
                binding.emptyLayout.visibility = View.GONE
                oneClickPowerOrderAdapter.setNewData(orders)
                // As in the charging list, a response without more data ends load-more for this
                // adapter.
                if (!response!!.hasMore) {
                    oneClickPowerOrderAdapter.disableLoadMoreIfNotFullPage()
                    oneClickPowerOrderAdapter.loadMoreEnd(true)
                }
            } else {
                // An empty first page shows the empty view; old rows stay in the adapter.
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the counter and loads the first prepay page from offset 0.
     */
    private fun loadPrepayOrders() {
        prepayPageIndex = 0
        viewModel.getPrepayOrder(prepayPageIndex, pageSize).observe(this) {
            binding.swipeRefreshViewPrepay.isRefreshing = false
            // A missing or empty response shows the prepay empty view, like an empty order list
            // does.
            if (!it?.second.isEmptyObject()) {
                val response = it?.second
                val orders = response?.orders
                if (orders != null && orders.size > 0) {
                    binding.emptyLayoutPrepay.visibility = View.GONE
                    prepayOrderAdapter.setNewData(orders)
                    // For prepay the paging flag is hasNext rather than hasMore.
                    if (!response!!.hasNext) {
                        prepayOrderAdapter.disableLoadMoreIfNotFullPage()
                        prepayOrderAdapter.loadMoreEnd(true)
                    }
                } else {
                    binding.emptyLayoutPrepay.visibility = View.VISIBLE
                }
            } else {
                binding.emptyLayoutPrepay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the counter and loads the first product page from offset 0.
     */
    private fun loadProductOrders() {
        productPageIndex = 0

        viewModel.getProductOrder(productPageIndex, pageSize).observe(this) {
            binding.swipeRefreshViewProduct.isRefreshing = false
            // A null result or response returns early and leaves the rows and the empty view as
            // they were.
            if (it == null || it.second == null) {
                return@observe
            }
            val response = it.second
            val orders = response?.orders

            if (orders != null && orders.size > 0) {
                binding.emptyLayoutProduct.visibility = View.GONE
                productOrderAdapter.setNewData(orders)
                // A first page with hasNext false ends product load-more straight away.
                if (!response!!.hasNext) {
                    productOrderAdapter.disableLoadMoreIfNotFullPage()
                    productOrderAdapter.loadMoreEnd(true)
                }
            } else {
                binding.emptyLayoutProduct.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Takes the binding from the base class and creates the ViewModel. Setting lifecycleOwner lets
     * the layout's data binding follow this activity.
     */
    override fun onCreated(bundle: Bundle?) {
        binding = v
        viewModel = ViewModelProvider(this).get(HistoryOrderViewModel::class.java)
        binding.lifecycleOwner = this
        // Without a login a toast is shown and the activity finishes before init, so no adapter is
        // built and no request is sent.
        if (PeAccountManager.isLogin2()) {
            init()
        } else {
            ToastUtil.showToast("请登录后 重新尝试")
            finish()
        }
    }

    /**
     * Reloads only the charging, one-click power and product first pages. On first start this
     * follows the loads in init, so those three lists are requested twice.
     */
    override fun onResume() {
        super.onResume()
        // 重新加载数据
        loadChargingOrders()
        loadOneClickPowerOrders()
        loadProductOrders()
    }

    /**
     * Inflates the layout's generated binding.
     */
    override fun getViewBinding(inflater: LayoutInflater, bundle: Bundle?): MyinfoActivityHistoryOrderBinding {
        return MyinfoActivityHistoryOrderBinding.inflate(inflater)
    }

    companion object {
        /**
         * The intent extra read by init to pick the starting tab, with the same 0 to 4 numbering
         * as showTab.
         */
        const val KEY_SELECTED_TAB_INDEX = "selected_tab_index"
    }
}
