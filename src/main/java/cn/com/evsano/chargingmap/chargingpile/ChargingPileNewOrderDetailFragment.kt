/*
 * Shows one charging order and runs the actions on it: coupon pricing, settlement, payment,
 * auto-pay checks, seat-fee polling and banners. The order comes from the arguments or from saved
 * state, and every later refresh goes through requestOrderInfo into bindOrderView. bindOrderView
 * is the one place that replaces chargingOrder, rebuilds uiOrder, clears the chosen coupon, and
 * restarts the seat-fee poll and the banner fetch. The order view reports clicks through the
 * protocol that initViews builds. initViews must therefore run before the first bindOrderView,
 * because the view takes the protocol only when it is first created.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import base.CommonBaseFragment
import cn.com.evsano.OnPayListener
import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.chargingpile.chargingorder.ChargingOrderUIDataFactory
import cn.com.evsano.chargingmap.chargingpile.chargingorder.UiChargingOrderImpl
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.SeatFeeInfo
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.chargingpile.ui.feedback.CommentDetailActivity
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding
import cn.com.evsano.map.databinding.ChargingordernewdetailfragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.SystemUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.widget.core.charging.ButtonInfo
import com.nio.pe.lib.widget.core.charging.ChargingOrderTips
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.ICTYPE
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.charging.ORDERACTIONTYPE
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.charging.PeChargingOrderActionProtocol
import com.nio.pe.lib.widget.core.charging.PeChargingOrderView
import com.nio.pe.lib.widget.core.charging.SeatFeeStatus
import com.nio.pe.lib.widget.core.charging.SeatRuntimeInfo
import com.nio.pe.lib.widget.core.charging.Vehicle
import com.nio.pe.lib.widget.core.databinding.ChargingorderviewBinding
import com.nio.pe.lib.widget.core.databinding.PeOrderBannerViewBinding
import com.nio.pe.lib.widget.core.utils.PeToastUtils
import com.nio.pe.lib.widget.core.view.PeOrderBannerView
import com.nio.pe.niopower.api.response.ChargingOrderBannerResponse
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.getCurrentLatLng
import com.nio.pe.niopower.commonbusiness.coupon.CouponListActivity
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.utils.Router
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * 订单详情-新
 */
class ChargingPileNewOrderDetailFragment : CommonBaseFragment() {

    /**
     * The order on screen. Each bindOrderView replaces it. While it is null, most actions return
     * early.
     */
    private var chargingOrder: ChargingOrder? = null

    /**
     * Display data built from chargingOrder by ChargingOrderUIDataFactory. Its extra is opened as
     * a URL by showInvoice, and its title becomes the page title on the first bind.
     */
    private var uiOrder: UiChargingOrderImpl? = null

    /**
     * Latest result of the seat-fee poll, written only by the poll callback in startSeatFeeQuery.
     */
    private var seatFeeInfo: SeatFeeInfo? = null

    /**
     * Created on the first bindOrderView from binding.chargingOrderView, together with the action
     * protocol. Later binds only push new data into it. fetchOrderBanner also walks it as a
     * ViewGroup.
     */
    private var orderView: PeChargingOrderView? = null

    /**
     * Built by initViews. It is handed to the order view only once, when orderView is first
     * created.
     */
    private var actionProtocol: PeChargingOrderActionProtocol? = null

    private lateinit var binding: ChargingordernewdetailfragmentBinding

    /**
     * True when opened from charging. In setBannerListSafe it enables the auto-pay failure check
     * and the auto-pay hint. onViewCreated sets it back to false after the first display.
     */
    private var fromCharging = false

    /**
     * Prices captured in setBannerListSafe when the order is first shown. openCouponList sends
     * these. applyCouponPrice changes only the order's own price fields, so coupon-adjusted prices
     * never reach these.
     */
    private var servicePrice: String? = null
    private var electricityPrice: String? = null
    private var actualPrice: String? = null

    /**
     * Only one sheet is kept; showBottomSheet dismisses the previous one before creating another.
     */
    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null
    /**
     * The "支付中" dialog shown while an automatic payment is checked.
     */
    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null
    /**
     * Banners from the last banner response. pageCallback and the banner click handler index into
     * it by position.
     */
    var bannerList: List<Banner>? = null

    private val viewModel by lazy {
        ViewModelProvider(this).get(ChargingPileOrderDetailFragmentViewModel::class.java)
    }

    /**
     * Uuid of the coupon chosen on this page; empty means none. bindOrderView clears it, so a
     * coupon survives only until the next rebind. onButtonClick reads it to decide between plain
     * pay and settle-then-pay.
     */
    private var couponUuid: String = ""

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created. Results go to onCouponResult.
     */
    private val couponLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onCouponResult(it)
    }

    /**
     * Builds the pay manager with this fragment as host, the current activity as context and
     * payListener for callbacks. It is called lazily through payManager, so the activity is read
     * at the first payment rather than at construction.
     */
    private fun createPayManager(): PEChargingPayManagerKt {
        return PEChargingPayManagerKt().apply {
            host = this@ChargingPileNewOrderDetailFragment
            context = this@ChargingPileNewOrderDetailFragment.activity
            mListener = payListener
        }
    }

    /**
     * Sends a "banner_expo" event with the title of the banner at the selected page. getOrNull
     * skips any page index outside bannerList.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            bannerList?.getOrNull(position)?.let {
                val item = TrackerEventItem("banner_expo", "chargeEndPage")
                item.set("adtitle", it.title ?: "")
                TrackerEvent.sendEvent(item)
            }
        }
    }

    /**
     * Callbacks from the pay manager. A paid order is rebound, and success is recorded with the
     * ids of the order held before the rebind. A failed pay request is recorded and the current
     * order is rebound. A successful request triggers a refresh of the order by id. A failed order
     * payment is only recorded.
     */
    private val payListener = object : OnPayListener {
        override fun onOrderPaid(order: ChargingOrder) {
            bindOrderView(order)
            TouchQos.recordChargeEvent(
                "pay", "success", orderId = chargingOrder?.orderId,
                resourceId = chargingOrder?.spotId,
                operatorId = chargingOrder?.mOperatorId
            )
        }

        override fun onPayRequestFailed() {
            TouchQos.recordChargeEvent(
                "pay", "err", "[]",
                "/app/api/pe/v3/charge/{order_id}/pay", chargingOrder?.spotId, chargingOrder?.mOperatorId,
                chargingOrder?.orderId
            )
            // Rebinding the same order also clears couponUuid and restarts the seat-fee query and
            // the banner fetch.
            chargingOrder?.let { bindOrderView(it) }
        }

        override fun onPayRequestSuccess() {
            chargingOrder?.mOrderId?.let { orderId ->
                payManager.refreshOrder(orderId)
            }
        }

        override fun onOrderPayFailed() {
            TouchQos.recordChargeEvent(
                "pay", "err", "[]",
                "/pe/app/charging/v1/order/{orderId}", chargingOrder?.spotId,
                chargingOrder?.mOperatorId, chargingOrder?.orderId
            )
        }
    }

    /**
     * Lazy, so it is built after payListener exists and once the fragment is attached.
     */
    private val payManager by lazy { createPayManager() }

    companion object {
        val REQUEST_CODE = 1122
        val ORDER_ARG_KEY = "order"
        val FROM_CHARGING_KEY = "is_from_charging"
        val SAVED_ORDER_KEY = "key_power_charger_order_detail"
        /**
         * Writes the order under "order" and the flag under "fromcharging". onViewCreated reads
         * these same literal keys, not FROM_CHARGING_KEY, which is used only for saved state.
         */
        fun newInstance(chargingOrder: ChargingOrder, isFromCharging: Boolean): ChargingPileNewOrderDetailFragment {
            return ChargingPileNewOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("order", chargingOrder)
                    putSerializable("fromcharging", isFromCharging)
                }
            }
        }
    }

    override fun layoutId(): Int {
        // Sends the tracking event every time the base class asks for the layout id, whenever a
        // context is attached.
        context?.let { TrackerEvent.ChargeScanView(it) }
        return R.layout.fragment_charging_pile_info
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit. Every method that touches the title bar or the order view must run
        // after this.
        binding = ChargingordernewdetailfragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing order closes the host activity, and nothing else is set up.
        chargingOrder = arguments?.getSerializable("order") as ChargingOrder?
        fromCharging = arguments?.getBoolean("fromcharging") ?: false

        if (chargingOrder == null) {
            activity?.finish()
            return
        }

        // On re-creation the saved order takes precedence over the arguments. A paid order is
        // redisplayed as saved. An unpaid one gets its title bar set up, then is shown only once a
        // fresh fetch succeeds, since binding happens inside requestOrderInfo.
        if (savedInstanceState != null && savedInstanceState.getSerializable(SAVED_ORDER_KEY) != null
            && savedInstanceState.getSerializable(SAVED_ORDER_KEY) is ChargingOrder
        ) {
            chargingOrder = savedInstanceState.getSerializable(SAVED_ORDER_KEY) as ChargingOrder
            fromCharging = savedInstanceState.getBoolean(FROM_CHARGING_KEY, false)
            chargingOrder?.let {
                if (it.isPaid) {
                    setBannerListSafe(it)
                } else {
                    initViews()
                    requestOrderInfo(it.orderId, true)
                }
            }
        } else {
            // First creation: the argument order is displayed directly, with no fetch.
            setBannerListSafe(chargingOrder!!)
        }
        fromCharging = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the last bound order, which includes coupon-adjusted prices because
        // applyCouponPrice writes them into the order before rebinding it.
        outState.putSerializable(SAVED_ORDER_KEY, chargingOrder)
        outState.putBoolean(FROM_CHARGING_KEY, fromCharging)
    }

    /**
     * Results from other screens. The code-16/result-1 case, a RESULT_OK payment result and a
     * comment result with result 1 all refetch the order without a spinner. A result from the
     * Flutter module carries a map whose "data" entry is JSON for a CouponInfo. A parsed coupon is
     * priced; otherwise the chosen coupon is cleared and the order is refetched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16 && resultCode == 1) {
            chargingOrder?.let {
                requestOrderInfo(it.orderId, false)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PEChargingPayManagerKt.getRequestCode()) {
            chargingOrder?.let {
                requestOrderInfo(it.orderId, false)
            }
        } else if (requestCode == PEFlutterModule.requestCode && data != null) {
            chargingOrder?.let {
                if (data.getSerializableExtra(PEFlutterModule.tag) != null) {
                    val map = data.getSerializableExtra(PEFlutterModule.tag) as? MutableMap<*, *>
                    val gson = PeContext.getGson()
                    // Gson returns null for a null string, so a missing "data" entry falls to the
                    // clear-and-refetch branch.
                    val result = gson.fromJson(map?.get("data") as String?, CouponInfo::class.java)
                    if (result != null) {
                        requestCouponPrice(result)
                    } else {
                        couponUuid = ""
                        requestOrderInfo(it.mOrderId, false)
                    }
                } else {
                    couponUuid = ""
                    requestOrderInfo(it.mOrderId, false)
                }
            }
        } else if (requestCode == CommentDetailActivity.getRequestCode() && resultCode == 1) {
            chargingOrder?.let {
                requestOrderInfo(it.orderId, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopPollSateRuntimeInfo()
        viewModel.stopPollSateRuntimeInfo()
        // The countdown and timer belong to the order view and are stopped only here.
        orderView?.let {
            it.cancelCountdown()
            it.cancelTimer()
        }
    }

    /**
     * Polls seat-fee runtime only when the order says a query is needed and has a non-empty
     * seat-fee order id. Otherwise it stops any poll and clears the seat info in both the view and
     * uiOrder. The poll ends once the status is CANCEL or END, and the order is refetched. That
     * refetch rebinds and calls this method again, so polling restarts only if the fresh order
     * still asks for a query.
     */
    fun startSeatFeeQuery(mChargingOrder: ChargingOrder) {
        if (mChargingOrder.is_seat_fee_need_query != true || mChargingOrder.seatFee == null || !mChargingOrder.seatFee?.seat_fee_order_id.isNotNullOrEmpty()) {
            stopPolling()
            updateSeatRuntime(null)
            uiOrder?.seatRuntimeInfo = null
            return
        }
        viewModel.startPollSateRuntimeInfo(mChargingOrder.seatFee?.seat_fee_order_id!!, lifecycle) {
            seatFeeInfo = it
            val runtimeInfo = ChargingOrderUIDataFactory.toSeatRuntimeInfo(seatFeeInfo)
            updateSeatRuntime(runtimeInfo)
            if (runtimeInfo?.seatFeeStatus == SeatFeeStatus.CANCEL || runtimeInfo?.seatFeeStatus == SeatFeeStatus.END) {
                stopPolling()
                // Checks the field chargingOrder, the latest bound order, not the order captured
                // when polling began.
                if (chargingOrder != null && chargingOrder?.is_seat_fee_need_query == true && chargingOrder?.orderId.isNotNullOrEmpty()) {
                    requestOrderInfo(chargingOrder!!.orderId, false)
                }
            }
        }
    }

    fun stopPolling() {
        viewModel.stopPollSateRuntimeInfo()
    }

    /**
     * Only RESULT_OK is handled, so backing out of the coupon list leaves the current coupon and
     * prices as they are. A returned CouponInfo is priced. Any other extra, or none, clears the
     * coupon and refetches the order with its original prices.
     */
    private fun onCouponResult(it: ActivityResult?) {
        if (it?.resultCode == Activity.RESULT_OK) {
            val order = chargingOrder ?: return

            val data = it.data
            val coupon = data?.getSerializableExtra("coupon")
            var selectedCoupon: CouponInfo? = null
            if (coupon is CouponInfo) {
                selectedCoupon = coupon
            }
            if (coupon != null && selectedCoupon != null) {
                requestCouponPrice(selectedCoupon)
            } else {
                couponUuid = ""
                requestOrderInfo(order.mOrderId, false)
            }
        }
    }

    /**
     * Asks the server to price the order with the coupon. A success with data applies the prices.
     * A success without data only hides the spinner. An error shows the server message, or the
     * default text. Observed with the fragment itself as lifecycle owner.
     */
    private fun requestCouponPrice(couponInfo: CouponInfo) {
        val order = chargingOrder ?: return
        showLoading()
        viewModel.getCouponPrice(order.mOrderId, couponInfo.couponUuid).observe(this) {
            dismissLoading()
            if (it.isSucess) {
                it.dataifExit?.let { couponPrice ->
                    applyCouponPrice(couponPrice, order, couponInfo)
                }
            }
            if (it.isError) {
                dismissLoading()
                val error = it.toUIError()
                val message = error?.message ?: "卡券价格核算失败，请重新尝试！"
                ToastUtil.showToast(message)
            }
        }
    }

    /**
     * Writes the coupon's actual amounts into the order, using an empty string for any missing
     * part, then rebinds and marks the coupon as selected on the view. Any exception is reported
     * under "cat208" and leaves the order partly updated.
     */
    fun applyCouponPrice(
        couponPrice: CouponPrice,
        order: ChargingOrder, coupon: CouponInfo
    ) {
        try {
            order.mElectricityPrice = couponPrice.electricityCharge?.actual ?: ""
            order.mServicePrice = couponPrice.serviceCharge?.actual ?: ""
            order.mActualPrice = couponPrice.totalCharge?.actual ?: ""
            order.unpaid_actual_price_include_seat_price = couponPrice.total_charge_include_seat_fee?.actual ?: ""

            bindOrderView(order)
            // Must follow bindOrderView, which clears couponUuid. In the other order the coupon
            // would be forgotten and the pay button would not settle it.
            couponUuid = coupon.couponUuid
            orderView?.updateCoupon(
                Coupon(
                    coupon.couponName, true, true,
                    couponUuid, null, null, false
                )
            )
            dismissLoading()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat208", e)
        }
    }

    fun updateSeatRuntime(seatRuntimeInfo: SeatRuntimeInfo?) {
        orderView?.updateSeatInfo(seatRuntimeInfo)
    }

    /**
     * Single entry point for new order data. It replaces chargingOrder, rebuilds uiOrder and
     * clears couponUuid. It creates the order view with the protocol the first time, then only
     * rebinds data. It restarts the seat-fee query and fetches banners.
     */
    fun bindOrderView(mChargingOrder: ChargingOrder) {
        chargingOrder = mChargingOrder
        uiOrder = ChargingOrderUIDataFactory.buildUiChargingOrder(mChargingOrder)
        couponUuid = ""
        if (orderView == null) {
            orderView = binding.chargingOrderView.withUiData(uiOrder).withActionProtocol(actionProtocol)
        } else {
            orderView?.bindUiData(uiOrder)
        }
        // initViews clears the title to an empty string, so only the first bind after it sets the
        // order's title. Later binds keep whatever title is shown.
        if (binding.titleBar.titleView.text.isEmptyObject()) {
            binding.titleBar.setTitle(uiOrder?.title ?: "")
        }
        startSeatFeeQuery(mChargingOrder)
        fetchOrderBanner(mChargingOrder)
    }

    /**
     * First display of an order. It captures the base prices for the coupon list and, when opened
     * from charging, runs the auto-pay failure check and the auto-pay hint. It may show the
     * settlement-failure dialog, then sets up the title bar and binds.
     */
    fun setBannerListSafe(order: ChargingOrder) {
        servicePrice = order.mServicePrice
        electricityPrice = order.mElectricityPrice
        actualPrice = order.mActualPrice
        if (fromCharging && order.isAutoNsFailed) {
            checkAutoNsFailed(order)
        }
        if (order.isOrderStatus && fromCharging) {
            // ORDER_ARG_KEY ("order") becomes the suffix of the once-only flag key, so the hint is
            // tracked per account as "<mobile>_order".
            showAutoPayHint(ORDER_ARG_KEY)
            AutoPayManager.initAutoPaySettingToSharedPreferences()
        }
        showSettlementFailDialog(order)
        initViews()
        bindOrderView(order)
    }

    /**
     * Runs only when the order asks for banners, and sends the current location, which may be
     * null. On success it stores the banners, shows them, then finds the first child with an
     * order-view binding. There it sets the click handler and hooks pageCallback to the first
     * banner ViewPager found. Fail and loading responses are ignored.
     */
    private fun fetchOrderBanner(order: ChargingOrder) {
        if (order.isNeedQueryBanner != true) {
            return
        }
        viewModel.getChargingOrderBanner(order.mOrderId, getCurrentLatLng()?.latitude, getCurrentLatLng()?.longitude)
            .observeResponse(viewLifecycleOwner, object : LiveDataListener<PEResponse<ChargingOrderBannerResponse>> {
                override fun success(data: PEResponse<ChargingOrderBannerResponse>) {
                    bannerList = data.data?.resourceBannerList
                    val list = data.data?.resourceBannerList?.map { banner ->
                        PeOrderBannerView.Data(banner.positionCode, banner.positionAddress, null)
                    }
                    orderView?.updateChargingBannerInfo(list)
                    try {
                        val group: ViewGroup = orderView ?: return
                        for (i in 0 until group.childCount) {
                            val orderViewBinding =
                                DataBindingUtil.getBinding<ChargingorderviewBinding>(group.getChildAt(i))
                            if (orderViewBinding != null) {
                                // Maps the clicked item back to its banner by its index in the
                                // converted list. An item not found gives -1, getOrNull gives
                                // null, and nothing opens. For example, a click on the second item
                                // opens bannerList[1].positionAddress.
                                orderViewBinding.chargingOrderBanner.bannerClick = { banner ->
                                    val address = bannerList?.getOrNull(list?.indexOf(banner) ?: -1)?.positionAddress
                                    val ctx = context
                                    if (address != null && ctx != null) {
                                        Router.openUrl(address, ctx)
                                    }
                                }
                                val bannerView: ViewGroup = orderViewBinding.chargingOrderBanner
                                for (j in 0 until bannerView.childCount) {
                                    val bannerBinding =
                                        DataBindingUtil.getBinding<PeOrderBannerViewBinding>(bannerView.getChildAt(j))
                                    if (bannerBinding != null) {
                                        // 先移除再注册，避免重复回调
                                        bannerBinding.viewPager.unregisterOnPageChangeCallback(pageCallback)
                                        bannerBinding.viewPager.registerOnPageChangeCallback(pageCallback)
                                        // Leaves the whole success callback after the first
                                        // ViewPager is hooked.
                                        return
                                    }
                                }
                                // Leaves after the first child that has an order-view binding,
                                // even if it holds no ViewPager.
                                return
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun fail(data: PEResponse<ChargingOrderBannerResponse>) {
                }

                override fun loading() {
                }
            })
    }

    fun openSpotDetail(mChargingOrder: ChargingOrder?) {
        if (mChargingOrder?.spotId.isNotNullOrEmpty() && mChargingOrder?.mConnectorId.isNotNullOrEmpty()) {
            val uri = Uri.parse("niopower://public_spots").buildUpon()
            uri.appendQueryParameter("SpotId", mChargingOrder!!.spotId)
            uri.appendQueryParameter("ConnectorId", mChargingOrder.mConnectorId)
            activity?.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
        } else {
            ToastUtil.showToast("订单信息获取失败，刷新后重试")
        }
    }

    fun openFeedback(mChargingOrder: ChargingOrder?) {
        if (mChargingOrder == null) return
        // The launcher is looked up with ChargingPileOrderDetailFragment as its key, and gets the
        // group id, the "order" scene and the order id.
        activity?.let {
            FeedbackLauncher.getInstance(ChargingPileOrderDetailFragment::class.java)
                .launch(it, mChargingOrder.mGroupId, "order", mChargingOrder.orderId)
        }
    }

    fun openComment(mChargingOrder: ChargingOrder?) {
        // Needs both the group id and the order id. The screen starts with the comment request
        // code, so a result of 1 makes onActivityResult refetch the order.
        if (!mChargingOrder?.mGroupId.isNotNullOrEmpty() || !mChargingOrder?.orderId.isNotNullOrEmpty()) return
        activity?.let {
            CommentDetailActivity.start(
                it,
                CommentDetailActivity.getRequestCode(),
                mChargingOrder!!.mGroupId,
                mChargingOrder.orderId
            )
        }
    }

    /**
     * Shows the "支付中" dialog and polls the order after an automatic payment failed. A paid poll
     * result is bound and closes the dialog. "showAutoPayError" shows the timeout alert. The
     * combined type also refetches with a spinner, and any other type only refetches. The delayed
     * dismissal below is posted whether or not the check ran.
     */
    private fun checkAutoNsFailed(mChargingOrder: ChargingOrder?) {
        if (mChargingOrder != null && mChargingOrder.isAutoNsFailed) {
            TouchQos.recordChargeEvent(
                "auto_pay", "go", orderId = chargingOrder?.orderId,
                resourceId = chargingOrder?.spotId,
                operatorId = chargingOrder?.mOperatorId
            )
            dismissLoading()
            loadingDialog?.hideLoading()
            loadingDialog = ChargingMapLoadingFragmentDialog.newInstance("支付中")
            // The tag lookup keeps a second dialog from being shown while one with the same tag is
            // already attached.
            if (loadingDialog?.isAdded == false && parentFragmentManager.findFragmentByTag("ChargingMapLoadingFragmentDialog") == null) {
                loadingDialog?.show(parentFragmentManager, "ChargingMapLoadingFragmentDialog")
            }
            // 查询订单状态
            viewModel.getPollData(mChargingOrder.mOrderId).observe(viewLifecycleOwner) {
                when (it.type) {
                    "checkAutoPayChargingOrderStatus" -> {
                        // The poll result is cast to ChargingOrder. A non-paid result does
                        // nothing, and polling continues under the view model's control.
                        val order = it.result.dataifExit as ChargingOrder?
                        // 已支付
                        if (order?.isPaid == true) {
                            TouchQos.recordChargeEvent(
                                "auto_pay", "success", orderId = chargingOrder?.orderId,
                                resourceId = chargingOrder?.spotId,
                                operatorId = chargingOrder?.mOperatorId
                            )
                            bindOrderView(order)
                            loadingDialog?.hideLoading()
                        }
                    }

                    "showAutoPayError" -> showAutoPayTimeout()
                    "showAutoPayError&showCouponList" -> {
                        showAutoPayTimeout()
                        requestOrderInfo(mChargingOrder.mOrderId, true)
                    }

                    else -> {
                        requestOrderInfo(mChargingOrder.mOrderId, true)
                    }
                }
            }
        }
        // Three seconds later the spinner and the dialog are dismissed, even if the poll has not
        // finished.
        binding.root.postDelayed({ dismissLoadingDelayed() }, 3000)
    }

    /**
     * Skips dismissal once the activity is gone or finishing, so no dialog is touched on a dead
     * host.
     */
    private fun dismissLoadingDelayed() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            dismissLoading()
            loadingDialog?.dismiss()
        }
    }

    /**
     * Fetches the order by id with an optional spinner and always hides the spinner on the
     * response. On success with data it rebinds and then runs call. On failure the screen keeps
     * the old order and call never runs. It observes viewLifecycleOwner, so it must be called only
     * while the view exists.
     */
    private fun requestOrderInfo(orderId: String, showLoading: Boolean = true, call: (() -> Unit)? = null) {
        if (showLoading) {
            this.showLoading()
        }
        viewModel.getOrder(orderId).observe(viewLifecycleOwner) {
            dismissLoading()
            val data = it.dataifExit

            if (it.isSucess && data != null) {
                bindOrderView(data)
                if (call != null) {
                    call()
                }
            }
        }
    }

    fun dismissLoading() {
        hideLoading()
    }

    /**
     * Loads the pay channels for the order's group. A Result.Success with a non-empty list starts
     * payment through the pay manager. Anything else shows the error, or "获取支付渠道失败", and records a
     * pay error.
     */
    fun startPay() {
        val order = chargingOrder ?: return

        showLoading()
        viewModel.getPayChannels(order.mGroupId).observe(viewLifecycleOwner) {
            dismissLoading()
            val channelsData = it
            if (channelsData is Result.Success && !channelsData.data.isEmptyObject()) {
                payManager.payChargingOrder(order, 4, payListener, channelsData.data as List<PayChannel>)
            } else {
                val error = channelsData.toUIError()
                val message = error?.message ?: "获取支付渠道失败"
                ToastUtil.showToast(message)
                TouchQos.recordChargeEvent(
                    "pay", "err", message,
                    "/pe/app/payment/v2/charging-pay-channel", chargingOrder?.spotId, chargingOrder?.mOperatorId,
                    chargingOrder?.orderId
                )
            }
        }
    }

    /**
     * Needs an attached context. With CALL_PHONE it opens the dialer pre-filled with the service
     * number from resources. Without it, a rationale is shown and the permission is requested with
     * code 1. A grant comes back through onRequestPermissionsResult, which calls this method
     * again.
     */
    @SuppressLint("RestrictedApi")
    fun callCustomerService() {
        val ctx = context!!
        if (EasyPermissions.hasPermissions(ctx, Manifest.permission.CALL_PHONE)) {
            val serviceNum =
                ResUtils.getString(com.nio.pe.niopower.niopowerlibrary.R.string.commonbusiness_niopower_customer_service_phone_number)
            val intent1 = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$serviceNum"))
            startActivity(intent1)
        } else {
            PermissionUtil.showRational(ctx, "需要先允许加电拨打电话权限", object : PermissionUtil.IRationalCallback {
                override fun callback() {
                    PermissionHelper.newInstance(this@ChargingPileNewOrderDetailFragment)
                        .directRequestPermissions(1, Manifest.permission.CALL_PHONE)
                }
            })
        }
    }

    /**
     * Always shows the message. For these result codes the order's state on the server no longer
     * matches the screen, so it is refetched with a spinner.
     */
    private fun showErrorDialog(content: String, code: String?) {
        ChargingPileCommonDialog.Builder(context)
            .setContent(content)
            .setSingleButtonDismissRes(R.string.charging_pile_i_know)
            .build().show()
        if (!code.isEmptyObject()) {
            if (code == "order_have_paid" || code == "unsupported_pay_with_coupon" || code == "exist_consumed_coupon"
                || code == "coupon_expired" || code == "coupon_used" || code == "coupon_not_found"
            ) {
                chargingOrder?.let {
                    requestOrderInfo(it.orderId, true)
                }
            }
        }
    }

    // 大客户额度订单结算
    private fun settleQuotaOrder(order: ChargingOrder, errFrom: String? = null) {
        // Settlement goes ahead when finish or end holds, or when failSettlement is false.
        // failSettlement is false only if the order is unpaid, ended, a customer order and in
        // monthly mode. Example: an unpaid, finished customer order in monthly mode with no alert
        // flag and not ended gives finish false, end false and failSettlement true, so it returns.
        val finish =
            (order.isUnpaid && order.isFinished && order.isCustomer && order.isFeilAlertMessage)
        val end = (order.isUnpaid && order.isEnd && order.isCustomer && order.isFeilAlertMessage)

        // 禁止结算
        val failSettlement =
            (!order.isUnpaid || !order.isEnd || !order.isCustomer || !order.isSettlementMonthlyMode)
        if (!finish && !end && failSettlement) {
            return
        }

        showLoading()
        viewModel.settlementQuotaOrder(order.mOrderId, order.mOrderId).observe(viewLifecycleOwner) {
            dismissLoading()
            // Success with a successful body refetches with a spinner. Success with a failed or
            // missing body shows the message and, if errFrom is given, records it. A transport
            // error does the same with the UI error's message.
            if (it.isSucess && (it.dataifExit != null && it.dataifExit!!.isSuccess())) {
                requestOrderInfo(order.orderId, true)
            } else if (it.isSucess && (it.dataifExit == null || !it.dataifExit!!.isSuccess())) {
                val msg = "操作失败：${it.dataifExit?.message ?: ""},请重新尝试"
                ToastUtil.showToast(msg)
                if (errFrom != null) {
                    TouchQos.recordChargeEvent(
                        "pay", "err", msg,
                        errFrom, order.spotId, order.mOperatorId,
                        order.orderId
                    )
                }
            }

            if (it.isError) {
                val msg = "操作失败：${it.toUIError()?.message ?: ""},请重新尝试"
                ToastUtil.showToast(msg)
                if (errFrom != null) {
                    TouchQos.recordChargeEvent(
                        "pay", "err", msg, errFrom,
                        order.spotId, order.mOperatorId,
                        order.orderId
                    )
                }
            }
        }
    }

    /**
     * Settles the order with the chosen coupon, which may be an empty uuid, and refetches with a
     * spinner on success. On failure it shows the error dialog, which may refetch itself for
     * coupon or paid codes, and records a pay error.
     */
    fun settleCoupon(orderId: String, couponUuid: String) {
        showLoading()
        viewModel.settlementCoupon(orderId, couponUuid).observe(viewLifecycleOwner) {
            if (it.isSucess && (it.dataifExit != null && it.dataifExit!!.isSuccess())) {
                dismissLoading()
                requestOrderInfo(orderId, true)
            } else {
                dismissLoading()
                val message = it.dataifExit?.message ?: "结算失败，请稍后重试 ！"
                val code = it.dataifExit?.resultCode
                showErrorDialog(message, code)
                TouchQos.recordChargeEvent(
                    "pay", "err", message, "/pe/app/charging/v1/{order_id}/settlement", chargingOrder?.spotId,
                    chargingOrder?.mOperatorId, chargingOrder?.orderId
                )
            }
        }
    }

    /**
     * Same settlement as settleCoupon, but on success it refetches without a new spinner and
     * starts payment once the fresh order is bound. The spinner from this call stays until the
     * refetch responds. The rebind clears couponUuid, and startPay uses the settled order.
     */
    fun settleAndPay(orderId: String, couponUuid: String) {
        showLoading()
        viewModel.settlementCoupon(orderId, couponUuid).observe(viewLifecycleOwner) {
            if (it.isSucess && (it.dataifExit != null && it.dataifExit!!.isSuccess())) {
                requestOrderInfo(orderId, false) {
                    startPay()
                }
            } else {
                dismissLoading()
                val message = it.dataifExit?.message ?: "结算失败，请稍后重试 ！"
                val code = it.dataifExit?.resultCode
                showErrorDialog(message, code)
                TouchQos.recordChargeEvent(
                    "pay", "err", message, "/pe/app/charging/v1/{order_id}/settlement", chargingOrder?.spotId,
                    chargingOrder?.mOperatorId, chargingOrder?.orderId
                )
            }
        }
    }

    /**
     * Rechecks the order before paying. Unpaid means rebind and pay. Paid means rebind and report
     * "支付已完成". Error means ask to retry. A success without data does nothing beyond hiding the
     * spinner.
     */
    fun checkOrderAndPay() {
        val chargingOrder = chargingOrder ?: return
        showLoading()
        viewModel.getOrder(chargingOrder.orderId).observe(viewLifecycleOwner) {
            val order = it.dataifExit
            dismissLoading()
            if (it.isSucess && order != null && !order.isPaid) {
                bindOrderView(order)
                startPay()
            } else if (it.isSucess && order != null && order.isPaid) {
                bindOrderView(order)
                PeToastUtils.showMessage(context, "支付已完成")
            } else if (it.isError) {
                PeToastUtils.showMessage(context, "获取订单信息失败，请重试")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                // The permission was just granted, so the second callCustomerService call takes
                // the dialer branch.
                override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                    callCustomerService()
                }

                override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                }

                override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<out String>,
                    grantResults: IntArray
                ) {
                }
            }
        )
    }

    /**
     * Clears the title so the next bind sets the order's title, wires back and the service icon,
     * and builds the action protocol. It must precede the first bindOrderView.
     */
    fun initViews() {
        binding.titleBar.setTitle("")
        binding.titleBar.setNavigationOnClickListener(::onBackClick)
        binding.titleBar.addIconButton(R.drawable.niopower_call_customer_service, ::onServiceClick)
        actionProtocol = createActionProtocol()
    }

    private fun onBackClick(v: View?) {
        activity?.onBackPressed()
    }

    private fun onServiceClick(v: View?) {
        // The title-bar icon opens the web IM chat, not the phone dialer.
        context?.let { WebimBridgeIntent.toWebim(it, activity) {} }
    }

    fun openInvoice(invoice: Invoice?) {
        // Only ICTYPE.PAPER maps to a paper invoice. Any other type, or a null invoice, is treated
        // as electronic.
        val invoiceType =
            if (invoice?.invoiceType == ICTYPE.PAPER) InvoiceType.PAPER else InvoiceType.ELECTRONIC
        ARouter.getInstance()
            .build("/commonbusiness/invoice")
            .withString("orderId", invoice?.id)
            .withSerializable("invoiceType", invoiceType)
            .navigation(activity, ChargingPileOrderDetailFragment.getRequestInvoiceCode())
    }

    fun showNotice(title: String?, content: String) {
        context?.let { ctx ->
            val t = if (title.isNotNullOrEmpty()) title else "说明"
            NoticeActivity.start(ctx, t ?: "说明", content)
        }
    }

    /**
     * Replaces any shown sheet with a new one holding the given view. Its click closes it and
     * opens the auto-pay settings. It is shown only if not yet added and no fragment with its tag
     * exists. Failures are reported under "cat206" inside and "cat207" outside.
     */
    private fun showBottomSheet(view: View) {
        try {
            dismissBottomSheet()
            bottomSheetDialog = CustomBottomSheetDialogFragment.newInstance()
            val parentFragmentManager = parentFragmentManager
            try {
                bottomSheetDialog?.setCustomView(view)
                bottomSheetDialog?.setNullableTitle("先充电后支付")
                bottomSheetDialog?.setClickListener(object : NoDoubleClickListener() {
                    override fun onViewClick(v: View?) {
                        dismissBottomSheet()
                        ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                    }
                })
                bottomSheetDialog?.let {
                    if (!it.isAdded && parentFragmentManager.findFragmentByTag("showCustomBottomSheetDialogFragment") == null) {
                        it.show(parentFragmentManager, "showCustomBottomSheetDialogFragment")
                    }
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat206", e)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat207", e)
        }
    }

    fun dismissBottomSheet() {
        bottomSheetDialog?.dismiss()
    }

    private fun showAutoPayHint(mobileOrderKey: String) {
        val shard = SharedPreferencesUtil
        // 这里需要首先判断开关是否开启
        if (!shard.getAutoPaySwitch(context)) {
            return
        }
        // Shows the hint only when either the auto-pay or the NS-pay setting is explicitly false;
        // a null from a missing context does not count. It also needs the once-only flag for
        // "<mobile>_<key>" to be false. The flag is stored as true before showing, so each account
        // sees the hint once per key.
        val mobile = AccountManager.getInstance().userInfo.mobile
        val autoPaySetup = context?.let { shard.getAutoPaySetting(it) }
        val nsPaySetup = context?.let { shard.getNsPaySetting(it) }
        val hasOpenAutoPayTip = context?.let { shard.getRecordedOpenAutoPay(it, "${mobile}_$mobileOrderKey") }
        if (autoPaySetup == false || nsPaySetup == false) {
            if (hasOpenAutoPayTip == false) {
                shard.storeRecordedOpenAutoPay(context, true, "${mobile}_$mobileOrderKey")
                val binding: AutoPayInfoHitDialogViewBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.auto_pay_info_hit_dialog_view, null, false
                )
                val tip = "开通先充电后支付功能，即可无需预充值，直接开启充电"
                if (!tip.isEmptyObject()) {
                    binding.setText(tip)
                }
                showBottomSheet(binding.root)
            }
        }
    }

    /**
     * Closes the loading dialog first, then shows the timeout alert and records it, but only while
     * a context is attached.
     */
    private fun showAutoPayTimeout() {
        loadingDialog?.hideLoading()
        context?.let {
            CommonAlertDialog.Builder(it)
                .setContent("自动支付超时， 请手动完成支付")
                .setSingleButton("我知道了") { _, _ -> }
                .build().show()
            TouchQos.recordChargeEvent(
                "auto_pay",
                "err",
                "自动支付超时， 请手动完成支付",
                "/pe/app/charging/v1/order/{orderId}",
                chargingOrder?.spotId,
                chargingOrder?.mOperatorId,
                chargingOrder?.orderId
            )
        }
    }

    /**
     * True when the order is unpaid, ended or finished, a customer order, flagged for an alert
     * message and in monthly settlement mode.
     */
    private fun shouldShowSettlementFailDialog(order: ChargingOrder): Boolean {
        return order.isUnpaid &&
            (order.isEnd || order.isFinished) &&
            order.isCustomer &&
            order.isFeilAlertMessage &&
            order.isSettlementMonthlyMode
    }

    /**
     * The retry button settles without errFrom. Because this dialog needs unpaid, ended or
     * finished, customer and alert flags, finish or end always holds in settleQuotaOrder, so the
     * retry is never turned away there.
     */
    private fun showSettlementFailDialog(order: ChargingOrder) {
        if (shouldShowSettlementFailDialog(order)) {
            ChargingPileCommonDialog.Builder(context)
                .setContent(order.bigCustomerInfo?.settlementFailAlertMessage ?: "大客户状态获取失败，请重试")
                .setLeftButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }.setRightButton("重试") { dialog, _ ->
                    settleQuotaOrder(order)
                    dialog.dismiss()
                }.build().show()
        }
    }

    /**
     * Builds the coupon query from the order's city, operator, group and client, the prices
     * captured at first display, the "order" scene, the "charging_external" business code and the
     * ASSIGNED status. The result returns through couponLauncher to onCouponResult.
     */
    fun openCouponList() {
        val order = chargingOrder ?: return
        val couponListParameter = RequestCouponListParameter()
        val cityCode = order.cityCode
        val operatorId = order.mOperatorId
        val groupId = order.mGroupId
        couponListParameter.relevant_info = (couponListParameter.getRelevantInfoParameter(cityCode, operatorId, groupId))
        couponListParameter.actual_price = (actualPrice)
        couponListParameter.electricity_price = (electricityPrice)
        couponListParameter.service_price = (servicePrice)
        couponListParameter.scene = ("order")
        couponListParameter.coupon_biz_code = ("charging_external")
        couponListParameter.cityCode = (cityCode)
        couponListParameter.operator = (operatorId)
        couponListParameter.group = (groupId)
        couponListParameter.orderClient = (order.order_client)
        couponListParameter.coupon_status = (CouponInfo.Status.ASSIGNED.code)
        context?.let {
            couponLauncher.launch(
                CouponListActivity.createIntent(
                    it,
                    1, couponListParameter
                )
            )
        }
    }

    /**
     * ALLPAY, WHITEPAY and any other or null action take the same path. A coupon chosen here on an
     * order without coupon info is settled, then paid. A failed automatic payment is rechecked
     * before paying. Otherwise payment starts directly. SATEPAY always pays directly,
     * PREPAYMENTSETTLEMENT settles with the current coupon uuid, and CUSTOMSETTLEMENT runs the
     * quota settlement.
     */
    fun onButtonClick(mChargingOrder: ChargingOrder?, mButtonInfo: ButtonInfo?) {
        if (mChargingOrder == null) {
            return
        }
        val actionType = mButtonInfo?.actionType
        val hasCoupon = couponUuid.isNotEmpty()
        when (actionType) {
            ORDERACTIONTYPE.ALLPAY, ORDERACTIONTYPE.WHITEPAY -> {
                if (hasCoupon && !mChargingOrder.isCouponInfo) {
                    settleAndPay(mChargingOrder.orderId, couponUuid)
                    return
                }
                if (mChargingOrder.isAutoNsFailed) {
                    checkOrderAndPay()
                    return
                }
                startPay()
            }

            ORDERACTIONTYPE.SATEPAY -> startPay()
            ORDERACTIONTYPE.PREPAYMENTSETTLEMENT -> settleCoupon(mChargingOrder.orderId, couponUuid)
            ORDERACTIONTYPE.CUSTOMSETTLEMENT -> settleQuotaOrder(mChargingOrder)

            else -> {
                if (hasCoupon && !mChargingOrder.isCouponInfo) {
                    settleAndPay(mChargingOrder.orderId, couponUuid)
                    return
                }
                if (mChargingOrder.isAutoNsFailed) {
                    checkOrderAndPay()
                    return
                }
                startPay()
            }
        }
    }

    /**
     * Uses the parking info's order id for both request arguments. Any success or error message is
     * shown as a centred toast, and the order is then refetched without a spinner in every case.
     */
    fun retryParkingFeeDeduct(info: ParkInfo?) {
        info?.orderId?.let { orderId ->
            showLoading()
            viewModel.parkingFeeDeduct(orderId, orderId).observe(viewLifecycleOwner) {
                dismissLoading()
                if (it.isSucess) {
                    val result = it.dataifExit
                    ToastUtil.showCentreToast(result?.message)
                }

                if (it.isError) {
                    val error = it.toUIError()
                    ToastUtil.showCentreToast(error?.message)
                }
                requestOrderInfo(orderId, false)
            }
        }
    }

    fun createActionProtocol(): PeChargingOrderActionProtocol {
        // The order view reports its clicks under the protocol's names: the invoice row, the pay
        // button, the tips, the parking fee, the vehicle, the top notice (restart at a pile), the
        // coupon, the seat-fee countdown's end (refresh), a copied value and the comment rows.
        return object : PeChargingOrderActionProtocol {
            fun onTitleChanged(name: String) {
                binding.titleBar.setTitle(name)
            }

            /**
             * Opens the URL in uiOrder.extra. The invoice argument is not read, and nothing
             * happens when extra or the context is null.
             */
            override fun showInvoice(invoice: Invoice?) {
                uiOrder?.extra?.let { url ->
                    context?.let { ctx ->
                        Router.openUrl(url, ctx)
                    }
                }
            }

            override fun handleButtonClick(buttonInfo: ButtonInfo?) {
                this@ChargingPileNewOrderDetailFragment.onButtonClick(chargingOrder, buttonInfo)
            }

            override fun showOrderTips(tips: ChargingOrderTips?) {
            }

            override fun showParkInfo(parkInfo: ParkInfo?) {
                retryParkingFeeDeduct(parkInfo)
            }

            override fun selectVehicle(vehicle: Vehicle) {
            }

            override fun dismissOrderTips() {
                openSpotDetail(chargingOrder)
            }

            override fun showDialog(title: String, content: String) {
                showNotice(title, content)
            }

            override fun selectCoupon(coupon: Coupon?) {
                openCouponList()
            }

            override fun setLoading(loading: Boolean) {
                chargingOrder?.orderId?.let {
                    // The flag is passed as the showLoading flag.
                    requestOrderInfo(it, loading)
                }
            }

            fun onFeedbackClick() {
                openFeedback(chargingOrder)
            }

            override fun showErrorMessage(content: String) {
                // The copy goes to the system clipboard before the confirmation toast.
                SystemUtils.copyToClipboard(context, content)
                ToastUtil.showToast("复制成功")
            }

            override fun showToast(text: String) {
                ToastUtil.showToast(text)
            }

            override fun refreshOrder() {
                // Both this callback and hideOrderDetail open the comment screen for the current
                // order.
                openComment(chargingOrder)
            }

            override fun hideOrderDetail() {
                openComment(chargingOrder)
            }

            override fun showPayInfo(mySpotFee: String?, mySpotFeeDesc: String?) {
                // Both pay-info and settlement-info callbacks hand off to the protocol's default
                // behaviour.
                PeChargingOrderActionProtocol.DefaultImpls.showPayInfo(this, mySpotFee, mySpotFeeDesc)
            }

            override fun showSettlementInfo(systemFee: String?, parkFee: String?, infoText: String?) {
                PeChargingOrderActionProtocol.DefaultImpls.showSettlementInfo(this, systemFee, parkFee, infoText)
            }
        }
    }

}
