/*
 * Renders a swap-charging order screen from a PeSwapChargingOrderUIData and forwards user actions
 * to a PeSwapChargingActionProtocol set through setSwapOrderAction. It inflates a data-bound
 * layout, wires four recycler adapters and several click targets, and updatePowerSwapOrder swaps
 * in new data, rebinds the layout and refills every adapter. One banner observer follows the
 * current data's banner LiveData only while the view is attached, so attaching, detaching and
 * swapping data each move or drop it. Every action goes through a null-safe protocol reference, so
 * clicks before setSwapOrderAction do nothing.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.databinding.PeSwapChargingOrderViewBinding
import com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView
import com.nio.pe.lib.widget.core.recyclerview.adapter.SpacesItemDecoration
import com.nio.pe.lib.widget.core.view.PeOrderBannerView

class PeSwapChargingOrderView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view; it is
     * declared before the init block so initView can use it.
     */
    private val binding = PeSwapChargingOrderViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var actionProtocol: PeSwapChargingActionProtocol ?= null

    /**
     * Stays null until the first non-null updatePowerSwapOrder; click handlers read it at click
     * time, so they always use the latest data.
     */
    private var uiData: PeSwapChargingOrderUIData ?= null

    private var firstKeyValueAdapter: KeyValueInfoAdapter? = null
    private var secondKeyValueAdapter: KeyValueInfoAdapter? = null
    private var orderInfoAdapter: OrderInfoAdapter? = null
    private var invoiceAdapter: InvoiceAdapter? = null

    /**
     * Each emission rebinds the banners and replaces the click handler; the position is looked up
     * in the LiveData's value at click time, so the second banner gives "2", a banner missing from
     * the list gives "0", and a null value gives null.
     */
    private val bannerObserver = Observer<MutableList<PeOrderBannerView.Data>?> { data ->
        binding.swapOrderBanner.bindBanners(data)
        binding.swapOrderBanner.bannerClick = { b ->
            // position is 1-based within the current banner list
            actionProtocol?.onBannerClick(b.link, b.id, this.uiData?.getBanners()?.value?.indexOf(b)?.plus(1)?.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no data yet nothing is observed; updatePowerSwapOrder registers the observer later
        // if the view is still attached.
        uiData?.getBanners()?.observeForever(bannerObserver)
    }

    override fun onDetachedFromWindow() {
        // observeForever has no lifecycle owner, so the observer must be removed here or the
        // LiveData keeps referencing this view.
        uiData?.getBanners()?.removeObserver(bannerObserver)
        super.onDetachedFromWindow()
    }

    init {
        initView()
    }

    private fun initView() {

        // A single decoration object is shared by all four lists; 15 dp is converted to pixels for
        // its fourth spacing argument.
        val itemDecoration = SpacesItemDecoration(
            0, 0, 0,
            DisplayUtil.dipToPx(context.resources, 15F).toInt(), 0
        )

        this.firstKeyValueAdapter = KeyValueInfoAdapter()
        binding.firstRecyclerView.adapter = firstKeyValueAdapter
        binding.firstRecyclerView.addItemDecoration(itemDecoration)
        this.secondKeyValueAdapter = KeyValueInfoAdapter()
        binding.secondRecyclerView.adapter = secondKeyValueAdapter
        binding.secondRecyclerView.addItemDecoration(itemDecoration)
        this.orderInfoAdapter = OrderInfoAdapter(::onCopyClick)
        binding.thirdRecyclerView.adapter = orderInfoAdapter
        binding.thirdRecyclerView.addItemDecoration(itemDecoration)
        // The invoice adapter's callback is routed to onCancel.
        this.invoiceAdapter = InvoiceAdapter { actionProtocol?.onCancel() }
        binding.itemList.adapter = invoiceAdapter
        binding.itemList.addItemDecoration(itemDecoration)

        binding.thirdContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Nothing happens when the data, the cross-level swap info or its URL is null.
                val url = uiData?.basicInfo?.crossLevelSwapInfo?.orderH5Url
                if (url != null) {
                    PeCommon.getImpl().handleDeepLink(context, url)
                }
            }
        })

        binding.firstContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // A local copy allows the smart cast; with no data or no comment yet,
                // onSubmitComment runs with an order id that may be null.
                val uiData = uiData
                if (uiData != null && uiData.paidInfo.hasComment) {
                    actionProtocol?.onBack()
                } else {
                    actionProtocol?.onSubmitComment(uiData?.basicInfo?.orderId, null, null)
                }
            }
        })

        binding.secondContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val coupon: Coupon? = uiData?.coupon
                // Clicks only reach the protocol when a coupon exists and its isSelect flag is
                // true.
                if (uiData != null && coupon != null && (coupon.isSelect)) {
                    actionProtocol?.onCouponSelected(uiData?.coupon)
                }
            }
        })

        binding.feeText.setOnClickListener(object :NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                actionProtocol?.onConfirm()
            }
        })

        binding.parkingFeeView.setOnParkingFeeClickListener(object : PeOrderParkingFeeView.OnParkingFeeListener {
            override fun onParkingFeeClick(v: View, parkInfo: ParkInfo?) {
                actionProtocol?.onParkInfoSelected(parkInfo)
            }
        })

        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setColorSchemeResources(R.color.lg_widget_core_bs1_back)

        binding.notCommentView.onCommentClick = {actionProtocol?.writeComment(it)}

    }

    private fun onRefresh() {
        // The callback passed to refresh is what hides the pull-to-refresh indicator again.
        actionProtocol?.refresh(false) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun onCopyClick(text: String?) {
        actionProtocol?.onCouponCode(text)
    }

    fun setSwapOrderAction(action: PeSwapChargingActionProtocol) {
        this.actionProtocol = action
    }

    fun setBannerData(data: List<PeOrderBannerView.Data>?) {
        // Writes into the current data's banner LiveData as a mutable copy; before any data is set
        // this has no effect.
        uiData?.getBanners()?.value = data?.toMutableList()
    }

    fun updatePowerSwapOrder(uiData: PeSwapChargingOrderUIData?) {
        // A null argument is ignored and the previous data stays shown.
        uiData?.let {
            // Detaching from the old data first keeps its banner updates from reaching this view.
            this.uiData?.getBanners()?.removeObserver(bannerObserver)
            this.uiData = it
            binding.orderUIData = it

            // The single banner observer moves to the new data's bannerList while attached. Later
            // changes, including those from setBannerData, rebind the swap banner and its click handler.
            if (isAttachedToWindow) {
                it.getBanners()?.observeForever(bannerObserver)
            }

            // The parking fee view is only rebound when park info exists; otherwise it keeps its
            // previous content.
            it.getParkInfo()?.let { parkInfo->
                binding.parkingFeeView.bindParkInfo(parkInfo, parkInfo.isNIO)
            }

            // Each adapter is cleared before refilling, so a null list leaves that section empty
            // instead of showing stale rows.
            firstKeyValueAdapter?.run {
                clear()
                it.detailInfos?.let { addItems(it) }
            }

            secondKeyValueAdapter?.run {
                clear()
                it.paidInfos?.let { addItems(it) }
            }

            orderInfoAdapter?.run {
                clear()
                it.keyValueInfos?.let { addItems(it) }
            }

            invoiceAdapter?.run {
                clear()
                it.invoices?.let { addItems(it) }
            }
        }
    }

    fun updateUnpaidBannerInfo(mutableList: MutableList<PeOrderBannerView.Data>?) {
        // Height stays null for a null or empty list; otherwise it is 25 dp per banner, e.g. three
        // banners give 75 dp in pixels.
        var height: Int? = null

        mutableList?.let {
            if (it.isNotEmpty()) {
                val h = DisplayUtil.dpToPxGlobal(25F) * it.size
                height = h
            }
        }

        binding.swapOrderUnpaidBanner.bindBanners(mutableList, PeOrderBannerView.defaultRatio, height)
        // A click passes the banner's adid and link to showWarning.
        binding.swapOrderUnpaidBanner.bannerClick = { actionProtocol?.showWarning(it.adid, it.link) }
    }
}
