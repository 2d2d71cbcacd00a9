/*
 * Shows one charging order's fees, coupon, invoice, comment and refund state, and drives coupon
 * settlement, payment and auto-pay polling for it. The order comes in through newInstance
 * arguments or saved state. setChargingOrder stores it and pushes it into orderDetailUI, and the
 * LiveData streams bound in observeChargingOrder then redraw the views. Every view-model call
 * returns LiveData observed with viewLifecycleOwner, so these calls may only run while the view
 * exists. Payment runs through mPayManager, whose payListener callbacks re-set or reload the
 * order. onActivityResult reloads or re-prices the order when the invoice, comment, pay and coupon
 * pages return. The selected coupon id lives in couponUuid and decides whether paying first
 * settles a coupon.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.CommonBaseFragment
import cn.com.evsano.OnPayListener
import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.adapter.ParkingFeeDeductAdapter
import cn.com.evsano.chargingmap.adapter.TopNoticeActionBarAdapter
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.qos.TouchQos
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.feedback.CommentDetailActivity
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackEventSDK
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.CouponData
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import com.github.florent37.viewtooltip.ViewTooltip
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.widget.core.utils.PeToastUtils
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.repository.Result
import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * Order detail screen for a charging-pile order: shows the order, prompts for coupons and
 * auto-pay, and tracks auto-pay settlement.
 *
 * This shows one charging order. The order comes from the "order" argument or from saved state,
 * and payment and coupon updates are driven through the view model.
 */
open class ChargingPileOrderDetailFragment : CommonBaseFragment() {
    /**
     * Resolved from the fragment's own ViewModelStore. It is handed to both adapters, while the
     * fragment's own requests go through viewModel.
     */
    private val viewmodel: ChargingPileOrderDetailFragmentViewModel by lazy {
        ViewModelProvider(this).get(ChargingPileOrderDetailFragmentViewModel::class.java)
    }

    /**
     * The first access needs mBinding to be inflated and viewLifecycleOwner to exist, so it is
     * only safe after onCreateView while the view is alive. In practice the first access is the
     * order observer or refreshText. The adapter's listener reloads the current order through
     * reloadOrder.
     */
    private val parkingFeeDeductAdapter: ParkingFeeDeductAdapter by lazy {
        ParkingFeeDeductAdapter().apply {
            setBinding(mBinding)
            setContext(this@ChargingPileOrderDetailFragment.requireContext())
            setViewModel(viewmodel)
            setLifecycleOwner(this@ChargingPileOrderDetailFragment.viewLifecycleOwner)
            setListener { reloadOrder() }
        }
    }

    /**
     * Built on first use inside the order observer. It calls requireActivity, so it throws if the
     * fragment is detached at that moment.
     */
    private val topNoticeActionBarAdapter: TopNoticeActionBarAdapter by lazy {
        TopNoticeActionBarAdapter().apply {
            mBinding = this@ChargingPileOrderDetailFragment.mBinding
            activity = this@ChargingPileOrderDetailFragment.requireActivity()
            viewmodel = this@ChargingPileOrderDetailFragment.viewmodel
            resources = this@ChargingPileOrderDetailFragment.resources
        }
    }

    /**
     * Assigned in onCreateView. Any click, observer or adapter that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ChargingorderdetailfragmentBinding

    /**
     * Holds only the latest auto-pay hint sheet. showBottomSheet dismisses the previous sheet
     * before it replaces this reference.
     */
    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null

    /**
     * The "支付中" dialog shown while auto-pay polling runs. handleAutoNsFailed replaces it and
     * showAutoPayError hides it.
     */
    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null

    /**
     * Set by showRetryLoading or setDoingDialog. While it is null, the show, dismiss and
     * startDoing calls made through it do nothing.
     */
    private var doingDialog: CustomDoingContentViewDialog? = null

    // 数据分发
    var orderDetailUI = OrderDetailUIIml()

    //充电参数
    private var couponUuid: String = ""

    /**
     * Read from the arguments or saved state in onViewCreated. showOrderDetail uses it to decide
     * on auto-pay polling and the auto-pay hint. It is reset to false after the first render, so
     * later reloads through showOrderDetail repeat neither.
     */
    private var fromAutoPay = false

    /**
     * Request codes and bundle keys shared with hosting screens, which reach them through the
     * getters below.
     */
    companion object {
        /**
         * A result returned under this code makes onActivityResult reload the order.
         */
        private val REQUEST_CODE_ORDER = 1122
        /**
         * Used as the request code when the invoice page is opened from the invoice row.
         */
        val REQUEST_CODE_PAY = 1123
        /**
         * Key under which onSaveInstanceState stores the order and onViewCreated restores it.
         * getFragmentTag also hands it out.
         */
        private val ORDER_TAG = "is_from_charging"
        /**
         * Exposed only through getBundleKey for callers that pass data to this page.
         */
        private val COUPON_TAG = "key_power_charger_order_detail"

        // Suffix of the per-user key that records whether the auto-pay hint was shown
        private val SETTLEMENT_TAG = "order"

        /**
         * Saved-state key for fromAutoPay. What gets saved is false after the first render.
         */
        private val FROM_CHARGING_TAG = "orderdetailfromchargingtag"

        /**
         * Stores the boxed Boolean with putSerializable. Bundle.getBoolean in onViewCreated still
         * reads it back, because the stored value is a Boolean.
         */
        fun newInstance(chargingOrder: ChargingOrder, fromAutoPay: Boolean): ChargingPileOrderDetailFragment {
            val arg = Bundle()
            arg.putSerializable("order", chargingOrder)
            arg.putSerializable("fromcharging", fromAutoPay)
            val fragment = ChargingPileOrderDetailFragment()
            fragment.arguments = arg
            return fragment
        }

        /**
         * The getters below only return the constants above, so hosts do not need the private
         * names.
         */
        fun getFragmentTag(): String {
            return ORDER_TAG
        }

        fun getBundleKey(): String {
            return COUPON_TAG
        }

        fun getFromChargingTag(): String {
            return FROM_CHARGING_TAG
        }

        /**
         * Returns the invoice request code REQUEST_CODE_PAY, which is 1123.
         */
        fun getRequestCode(): Int {
            return REQUEST_CODE_PAY
        }

        /**
         * Returns REQUEST_CODE_ORDER, which is 1122. onActivityResult reloads the order when this
         * code returns.
         */
        fun getSecondRequestCode(): Int {
            return REQUEST_CODE_ORDER
        }

        /** The invoice page reports back under the code both detail pages reload the order on. */
        private const val REQUEST_CODE_INVOICE = 0x10

        /**
         * Returns 0x10. onActivityResult compares against the same literal.
         */
        fun getRequestInvoiceCode(): Int {
            return REQUEST_CODE_INVOICE
        }
    }

    /** 订单数据 */
    private var chargingOrder: ChargingOrder? = null

    /**
     * Captured from the order in showOrderDetail and sent to the coupon list as price parameters.
     * These are raw server strings, not formatted values.
     */
    private var servicePrice: String? = null

    /**
     * 电费
     */
    private var electricityPrice: String? = null

    private var actualPrice: String? = null

    /**
     * Shows only the view-comment entry. It is called after a successful reload and after the
     * invoice page returns result 0x01. Later order emissions in an end state recompute
     * tvViewComment from hasComment and commentDeleted.
     */
    private fun showOrderStatusViews() {
        mBinding.apply {
            tvCommentDeleted.visibility = View.GONE
            llWriteComment.visibility = View.GONE
            tvViewComment.visibility = View.VISIBLE
        }
    }

    /**
     * Two decimals in the default locale, e.g. 12.5f becomes "12.50".
     */
    private fun formatPrice(value: Float): String {
        return String.format("%.2f", value)
    }

    /**
     * Equal when the strings match or both parse to the same float. For example, "12" and "12.00"
     * are equal. "abc" against "" is not equal, because neither matches and "abc" does not parse.
     */
    private fun isSamePrice(price: String, originalPrice: String): Boolean {
        val value = price.toFloatOrNull()
        return price == originalPrice || (value != null && value == originalPrice.toFloatOrNull())
    }

    /**
     * Created on first use. It reads payListener, which is declared below, but that is fine
     * because the lazy block only runs later. The context comes from the activity at that moment.
     */
    private val mPayManager: PEChargingPayManagerKt by lazy {
        PEChargingPayManagerKt().apply {
            host = this@ChargingPileOrderDetailFragment
            context = this@ChargingPileOrderDetailFragment.activity
            mListener = payListener
        }
    }

    /**
     * Receives pay-flow callbacks from mPayManager and from onActivityResult. After a request
     * succeeds, the manager refreshes the order by its mOrderId.
     */
    val payListener = object : OnPayListener {
        override fun onPayRequestSuccess() {
            orderDetailUI.orderLiveData.value?.let {
                mPayManager.refreshOrder(it.mOrderId)
            }
        }

        // After a failed pay request, the failure is recorded and the current order is set again,
        // so every orderDetailUI stream re-emits and the views redraw.
        override fun onPayRequestFailed() {
            TouchQos.recordChargeEvent(
                "pay", "err", "[]",
                "/app/api/pe/v3/charge/{order_id}/pay",
                orderDetailUI.orderLiveData.value?.spotId,
                orderDetailUI.orderLiveData.value?.mOperatorId,
                orderDetailUI.orderLiveData.value?.orderId
            )
            orderDetailUI.orderLiveData.value?.let {
                setChargingOrder(it)
            }
        }

        // The order returned as paid replaces the current one before the success event is recorded
        // with its spot, operator and order ids.
        override fun onOrderPaid(order: ChargingOrder) {
            setChargingOrder(order)
            TouchQos.recordChargeEvent(
                "pay",
                "success",
                resourceId = orderDetailUI.orderLiveData.value?.spotId,
                operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                orderId = orderDetailUI.orderLiveData.value?.orderId
            )
        }

        // Only records the failure. The order shown is left unchanged.
        override fun onOrderPayFailed() {
            TouchQos.recordChargeEvent(
                "pay", "err", "[]",
                "/pe/app/charging/v1/order/{orderId}",
                orderDetailUI.orderLiveData.value?.spotId,
                orderDetailUI.orderLiveData.value?.mOperatorId,
                orderDetailUI.orderLiveData.value?.orderId
            )
        }

        // Called from onActivityResult on RESULT_OK for the pay manager's request code. It reloads
        // the order and registers the tracking user again.
        override fun onPayResult() {
            reloadOrder()
            initUser()
        }

        fun cancel() {

        }
    }

    /**
     * Always shows the message. For the listed error ids, it also fetches the order again so the
     * page matches the server's coupon and payment state.
     */
    private fun showPayError(msg: String, errorId: String) {
        ChargingPileCommonDialog.Builder(context)
            .setContent(msg)
            .setSingleButtonDismissRes(R.string.charging_pile_i_know)
            .build().show()
        // An empty or missing id skips the reload.
        if (!errorId.isEmptyObject()) {
            if (errorId == "order_have_paid" ||
                errorId == "unsupported_pay_with_coupon" ||
                errorId == "exist_consumed_coupon" ||
                errorId == "coupon_expired" ||
                errorId == "coupon_used" ||
                errorId == "coupon_not_found"
            ) {
                reloadOrder()
            }
        }
    }

    /**
     * Called from every showOrderDetail. setOnClickListener replaces the earlier listeners, so
     * repeated calls do not stack handlers.
     */
    private fun initClick() {
        mBinding.chargingPileRedPacket.redPacketView.setOnStateListener {
        }?.setOnOpenListener {
        }

        // Navigates only when invoiceRequested is true. A null or false value leaves the tap
        // without effect.
        mBinding.invoice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View) {
                orderDetailUI.orderLiveData.value?.let {
                    if (it.invoiceRequested == true) {
                        ARouter.getInstance()
                            .build("/commonbusiness/invoice")
                            .withString("orderId", it.orderId)
                            .withSerializable("invoiceType", it.invoiceType)
                            .navigation(activity, REQUEST_CODE_PAY)
                    }
                }
            }
        })

        // Opening the list only works for unpaid orders. openCouponList shows a toast otherwise.
        mBinding.coupon.setOnClickListener {
            openCouponList(it)
        }

        // A 3000 ms debounce. A monthly-settlement unpaid order settles its quota and returns
        // early. Any other unpaid order only settles the selected coupon, without starting
        // payment.
        mBinding.durationLayout.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onViewClick(v: View) {
                TouchQos.recordChargeEvent(
                    "pay", "go",
                    resourceId = orderDetailUI.orderLiveData.value?.spotId,
                    operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderId = orderDetailUI.orderLiveData.value?.orderId
                )

                orderDetailUI.orderLiveData.value?.let {
                    if (isMonthlySettlementUnpaid(it)) {
                        onSettlementQuotaOrder("/pe/app/charging/v1/{order_id}/settlement")
                        return
                    }
                    if (it.mPayStatus == "unpaid") {
                        onClickJustPay(it.orderId, couponUuid)
                    }
                }
            }
        })
        // A 1500 ms debounce. A selected coupon on a pay type other than "7" is settled before
        // payment. Otherwise an auto-pay failure re-checks the order before paying, and every
        // other case pays directly. For example, with couponUuid "" and isAutoNsFailed false, the
        // code goes straight to onClickPay.
        mBinding.btnPay.setOnClickListener(object : NoDoubleClickListener(1500) {
            override fun onViewClick(v: View) {

                TouchQos.recordChargeEvent(
                    "pay", "go",
                    resourceId = orderDetailUI.orderLiveData.value?.spotId,
                    operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderId = orderDetailUI.orderLiveData.value?.orderId
                )

                orderDetailUI.orderLiveData.value?.let {

                    if (couponUuid.isNotEmpty() && it.mPayType != "7") {
                        settlementPayClick(it.orderId, couponUuid, View(context))
                    } else {
                        if (it.isAutoNsFailed) {
                            checkOrderInfoAndCashPay()
                        } else {
                           onClickPay()

                        }
                    }
                }


            }

        })
        // Opens the existing comment. A result under the comment request code reloads the order.
        mBinding.tvViewComment.setOnClickListener {
            onCommentClick(it)
        }

        // Sends a tracking event first, then launches feedback for the order's group and id.
        mBinding.llWriteComment.setOnClickListener {
            onFeedbackClick(it)
        }
    }

    /**
     * Runs only for unpaid orders. The chosen coupon comes back in onActivityResult under
     * PEFlutterModule.requestCode, carried as a map whose "data" entry is JSON.
     */
    private fun openCouponList(view: View?) {
        orderDetailUI.orderLiveData.value?.let {
            if (it.isUnpaid) {
                val chargingPileCouponParamModel = RequestCouponListParameter()
                val cityCode = it.cityCode
                val operatorId = it.mOperatorId
                val groupId = it.mGroupId
                chargingPileCouponParamModel.relevant_info =
                    chargingPileCouponParamModel.getRelevantInfoParameter(
                        cityCode,
                        operatorId,
                        groupId
                    )
                chargingPileCouponParamModel.actual_price = actualPrice
                chargingPileCouponParamModel.electricity_price = electricityPrice
                chargingPileCouponParamModel.service_price = servicePrice
                chargingPileCouponParamModel.scene = "order"
                // Null entries are filtered out before the !! unwrap, so that unwrap cannot throw.
                // For example, actualPrice "12.3" becomes 12.3, while a null or unparseable
                // electricityPrice removes its key.
                PEFlutterModule.getCurrent()
                    .open2(
                        requireActivity(),
                        "couponlist",
                        linkedMapOf<String, Any?>(
                            "scene" to "order",
                            "coupon_biz_code" to "charging_external",
                            "city" to cityCode,
                            "operator" to operatorId,
                            "group" to groupId,
                            "actual_price" to actualPrice?.toDoubleOrNull(),
                            "electricity_price" to electricityPrice?.toDoubleOrNull(),
                            "service_price" to servicePrice?.toDoubleOrNull(),
                            "couponUuid" to couponUuid,
                            "order_client" to it.order_client
                        ).filterValues { value -> value != null }.mapValues { entry -> entry.value!! }
                    )
            } else {
                // Settled orders keep whatever coupon they already have.
                ToastUtil.showToast("订单已结算, 暂不支持使用卡券!")
            }
        }

    }

    /**
     * Alias for mBinding, used by the price-binding helpers.
     */
    private val binding: ChargingorderdetailfragmentBinding get() = mBinding

    /**
     * Resolves from the same ViewModelStore under the same default key as viewmodel, so both names
     * refer to one instance.
     */
    private val viewModel: ChargingPileOrderDetailFragmentViewModel by viewModels()

    private val parkingFeeAdapter by lazy { ParkingFeeDeductAdapter() }

    /**
     * Does nothing until orderDetailUI holds an order or while the fragment is detached.
     */
    private fun onCommentClick(view: View) {
        val chargingOrder = orderDetailUI.orderLiveData.value
        if (chargingOrder != null) {
            activity?.run { CommentDetailActivity.start(this, CommentDetailActivity.getRequestCode(), chargingOrder.mGroupId, chargingOrder.orderId) }
        }
    }

    /**
     * The event is sent even when there is no order to launch feedback for.
     */
    private fun onFeedbackClick(view: View) {
        TrackerEvent.sendEvent(context, "ChargeScan_Feedback_Click", null)

        val order = orderDetailUI.orderLiveData.value
        if (order != null) {
            activity?.run {
                FeedbackLauncher.getInstance(ChargingPileOrderDetailFragment::class.java)
                        .launch(this, order.mGroupId, "order", order.orderId)
            }
        }
    }

    /**
     * 是否为未支付的包月订单
     */
    private fun isMonthlySettlementUnpaid(order: ChargingOrder): Boolean = order.isUnpaid && (order.isEnd || order.isFinished) &&
            order.isCustomer && order.isFeilAlertMessage && order.isSettlementMonthlyMode

    /**
    检测当前订单是否是完成订单，据此判定是否调用完成包月接口
     */
    private fun onSettlementQuotaOrder(errFrom: String? = null) {
        // Acts only when the order is unpaid, a customer order and flagged for an alert, and is
        // either finished (isFreeOrder) or ended (isNormalOrder).
        val chargingOrder = orderDetailUI.orderLiveData.value
        if (chargingOrder != null) {
            val isFreeOrder = chargingOrder.isUnpaid && chargingOrder.isFinished && chargingOrder.isCustomer && chargingOrder.isFeilAlertMessage
            val isNormalOrder = chargingOrder.isUnpaid && chargingOrder.isEnd && chargingOrder.isCustomer && chargingOrder.isFeilAlertMessage
            if (isFreeOrder || isNormalOrder) {
                // Replaces any doingDialog with a non-cancelable "正在重试" dialog, which is dismissed
                // when the result arrives.
                showRetryLoading()
                chargingOrder.mOrderId.let {
                    // The order id is passed as both arguments.
                    viewModel.settlementQuotaOrder(it, it).observe(viewLifecycleOwner, Observer {
                        doingDialog?.dismiss()
                        // A transport success can still carry a failed body. That case shows the
                        // server message and records it under errFrom. A successful body goes to
                        // updateTitle, which refreshes the title and fetches the order again.
                        if (it.isSucess) {
                            if (it.dataifExit?.isSuccess() != true) {
                                val errMsg = "操作失败：${it.dataifExit?.message ?: ""},请重新尝试"
                                ToastUtil.showToast(errMsg)
                                errFrom?.let { qos ->
                                    TouchQos.recordChargeEvent("pay", "err", errMsg, qos,
                                            orderDetailUI.orderLiveData.value?.spotId, orderDetailUI.orderLiveData.value?.mOperatorId,
                                            orderDetailUI.orderLiveData.value?.orderId)
                                }
                            } else {
                                updateTitle(errFrom)
                            }
                        }

                        // Checked separately from isSucess. A transport error dismisses the
                        // dialog, shows the error and records it under errFrom when one was given.
                        if (it.isError) {
                            doingDialog?.dismiss()
                            val errMsg = "操作失败：${it.toUIError()?.message ?: ""},请重新尝试"
                            ToastUtil.showToast(errMsg)
                            errFrom?.let { qos ->
                                TouchQos.recordChargeEvent("pay", "err", errMsg, qos,
                                        orderDetailUI.orderLiveData.value?.spotId, orderDetailUI.orderLiveData.value?.mOperatorId,
                                        orderDetailUI.orderLiveData.value?.orderId)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
    获取用户当前的优惠券列表，并且显示visibility，并且显示个数
     */
    private fun requestCouponList(order: ChargingOrder) {
        // Maps the result to the label showCoupon understands. A suitableTotal of 3 gives "3
        // 张卡券可用", 0 gives "NO_COUPON", and a missing body or an error gives "NO_COUPON_ERROR". A
        // result that is neither success nor error leaves the name empty. refreshCoupon is called
        // with an empty uuid, so couponUuid is cleared each time a result arrives.
        viewModel.getCoupons(order).observe(viewLifecycleOwner, Observer {
            var couponName = ""
            if (it.isSucess) {
                if (null != it.dataifExit?.suitableTotal && (it.dataifExit?.suitableTotal ?: 0) > 0) {
                    couponName = "${it.dataifExit?.suitableTotal} 张卡券可用"
                } else if (it.dataifExit == null) {
                    couponName = "NO_COUPON_ERROR"
                } else {
                    couponName = "NO_COUPON"
                }
            }
            if (it.isError) {
                couponName = "NO_COUPON_ERROR"
                it.toUIError()
            }
            refreshCoupon(couponName, "")
        })
    }

    /**
     * 1.根据优惠券信息请求优惠券价格信息
     */
    private fun requestCouponOrderPriceInfo(coupon: CouponInfo) {
        // Needs chargingOrder to be non-null, otherwise the !! throws. The doingDialog is only
        // shown if one already exists.
        val couponUuid = coupon.couponUuid

        var couponPrice: CouponPrice? = null
        doingDialog?.show()
        viewModel.getCouponPrice(chargingOrder!!.mOrderId, couponUuid).observe(viewLifecycleOwner) {

            if (it.isSucess) {
                Log.d("costRequest", "${chargingOrder!!.mOrderId} $couponUuid")
                Log.d("couponPrice.electricityCharge.actual", couponPrice?.electricityCharge?.actual ?: "")

                // The price is applied inside the startDoing callback. updateCouponPrice then
                // writes the coupon prices into chargingOrder and selects the coupon.
                doingDialog?.startDoing {
                    couponPrice = it.dataifExit
                    doingDialog?.stopDoing("确定")
                    couponPrice?.let { price -> updateCouponPrice(price, chargingOrder!!, coupon) }
                }
            } else {
                // On failure the dialog stops with "检查", and forwardShowPrice either clears the
                // coupon (code "1032") or puts the message into the title.
                doingDialog?.stopDoing("检查")
                forwardShowPrice(it.toUIError()?.message, it.toUIError()?.errorCode)
                couponPrice = null
            }

        }

    }

    /**
     * 根据封装的参数重新刷新获取订单
     *@param errFrom 支付方式，不为空时携带此支付方式进行qos上报。
     */
    private fun requestOrder(errFrom: String? = null) {
        // hideLoading2 puts the loading view up, and hideLoadingView takes it down when any result
        // arrives. Nothing happens when orderDetailUI holds no order.
        val order = orderDetailUI.orderLiveData.value
        order?.let {
            hideLoading2()
            viewModel.getOrder(order.orderId).observe(viewLifecycleOwner, Observer {
                hideLoadingView()
                if (it.isSucess) {
                    it.dataifExit?.let {
                        // Success is recorded under errFrom only when a path was given, e.g. the
                        // settlement path passed by updateTitle.
                        errFrom?.let { qos ->
                            TouchQos.recordChargeEvent("pay", "success", null, qos,
                                    orderDetailUI.orderLiveData.value?.spotId, orderDetailUI.orderLiveData.value?.mOperatorId,
                                    orderDetailUI.orderLiveData.value?.orderId)
                        }
                        setChargingOrder(it)
                    }
                }
                // A failed fetch is reported to ScanChargingEvent with the order's id, group id,
                // group name and the error message.
                if (it.isError) {
                    it.toUIError()?.run {
                        ScanChargingEvent.trackOrderDetailFail(order.mOrderId, order.mGroupId, order.mGroupName, message)
                    }
                }
            })
        }
    }

    /**
     * 根据订单号重新获取订单信息并刷新页面
     */
    private fun requestUpdataOrderInfo(orderId: String, showLoading: Boolean = true) {
        // The fetched order only goes through setChargingOrder. Views update only if
        // observeChargingOrder has already bound orderDetailUI, and the click listeners come only
        // from showOrderDetail.
        if (showLoading) {
            hideLoading2()
        }

        viewModel.getOrder(orderId).observe(viewLifecycleOwner, Observer {
            hideLoadingView()
            if (it.isSucess) {
                it.dataifExit?.let { order ->
                    setChargingOrder(order)
                    // Requests the coupon count only when coupons are allowed, the pay type is not
                    // "7", the order is unpaid and no coupon is attached yet.
                    order.couponAvailable?.let {
                        if (it && !order.mPayType.equals("7")) {
                            if (order.isUnpaid && !order.isCouponInfo) {
                                showCouponListIfNeeded(order)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * couponUuid is overwritten first, so the branch below depends on the new uuid. "NO_COUPON" is
     * tested before the uuid, so that label wins even when a uuid is set. A non-empty uuid shows
     * the coupon name in dark text. "NO_COUPON_ERROR" disables the row. Anything else, such as "3
     * 张卡券可用", shows in teal with the left icon.
     */
    private fun showCoupon(value: String, uuid: String) {
        couponUuid = uuid
        mBinding.coupon.setDescription("使用卡券")
        mBinding.couponLayout.visibility = View.VISIBLE
        mBinding.coupon.setIsSelection(true)
        mBinding.coupon.setLeftIcon(false)
        mBinding.coupon.setOnLoading(false)
        mBinding.coupon.setEnabled(true)
        mBinding.coupon.refreshDrawableState()
        mBinding.coupon.requestLayout()
        if (value == "NO_COUPON"){
            mBinding.coupon.setValue("暂无卡券可用")
            mBinding.coupon.setTextValueColor(Color.parseColor("#CDCED4"))
            mBinding.coupon.setDrawable(R.drawable.ipgray_icon)
        }else if (couponUuid.length > 0) {
            couponUuid = uuid
            mBinding.coupon.setValue(value)
            mBinding.coupon.setTextValueColor(Color.parseColor("#363C54"))
            mBinding.coupon.setDrawable(R.drawable.ipgray_icon)
        } else if (value == "NO_COUPON_ERROR") {
            mBinding.coupon.setValue("卡券加载失败")
            mBinding.coupon.setTextValueColor(Color.parseColor("#CDCED4"))
            mBinding.coupon.setIsSelection(false)
            mBinding.coupon.setEnabled(false)
        } else {
            mBinding.coupon.setValue(value)
            mBinding.coupon.setLeftIcon(true)
            mBinding.coupon.setTextValueColor(Color.parseColor("#00BCBC"))
        }
    }

    /**
     * A supportRestart of null counts as false, so the text shows whenever the description is
     * present and restart is not explicitly supported.
     */
    private fun showExpireDesc(order: ChargingOrder) {
        if (!order.elecCardExpireSoonDesc.isEmptyObject() && order.operationInfo.supportRestart != true) {
            mBinding.elecCardRxpireSoonDesc.visibility = View.VISIBLE
            mBinding.elecCardRxpireSoonDesc.text = order.elecCardExpireSoonDesc
        } else {
            mBinding.elecCardRxpireSoonDesc.visibility = View.GONE
        }
    }

    /**
     * Renders the paid electricity fee with its struck original. The original stays visible only
     * when both values are present, differ numerically, and the price is not higher than the
     * original.
     */
    private fun showPrimaryOriginalPrice(price: String, originalPrice: String) {
        mBinding.let {
            it.electricFeeOriginPaidValue.text = originalPrice
            it.electricFeeOriginPaidValue.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            it.electricFeePaidValue.text = "${price}元"

            if (originalPrice.isEmpty()) {
                it.electricFeeOriginPaidValue.visibility = View.GONE
            } else {
                it.electricFeeOriginPaidValue.visibility = View.VISIBLE
            }
            if (price.isEmpty()) {
                it.electricFeePaidValue.visibility = View.GONE
            } else {
                it.electricFeePaidValue.visibility = View.VISIBLE
            }

            // A numerically equal price also hides the struck price, so "12" against "12.00" shows
            // only once. An empty price hides the old price too.
            if (price.isEmpty() || isSamePrice(price, originalPrice)) {
                it.electricFeeOriginPaidValue.visibility = View.GONE
            }

            // Can only hide. For example, price "12" against original "10" parses to 12 > 10, so
            // the struck price goes. Price "8" against "10" keeps it visible.
            try {
                if (originalPrice.isNotEmpty() && price.isNotEmpty()) {
                    val originalVal = originalPrice.toFloat()
                    val value = price.toFloat()
                    if (value > originalVal)
                        it.electricFeeOriginPaidValue.visibility = View.GONE
                }
            }catch (e: Exception){
                // Non-numeric prices leave the visibility as it is
            }
        }

    }

    /**
     * The unpaid counterpart of showPrimaryOriginalPrice, and it follows the same visibility rules
     * on the unpaid fee views.
     */
    private fun showSecondaryOriginalPrice(price: String, originalPrice: String) {
        mBinding.let {
            it.electricFeeOriginValue.text = originalPrice
            it.electricFeeOriginValue.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            it.electricFeeValue.text = "${price}元"

            if (originalPrice.isEmpty()) {
                it.electricFeeOriginValue.visibility = View.GONE
            } else {
                it.electricFeeOriginValue.visibility = View.VISIBLE
            }

            if (price.isEmpty()) {
                it.electricFeeValue.visibility = View.GONE
            } else {
                it.electricFeeValue.visibility = View.VISIBLE
            }

            // Price "12" against original "12.00" counts as the same, so only "12元" remains.
            if (price.isEmpty() || isSamePrice(price, originalPrice)) {
                it.electricFeeOriginValue.visibility = View.GONE
            }
            try {
                if (originalPrice.isNotEmpty() && price.isNotEmpty()) {
                    val originalVal = originalPrice.toFloat()
                    val value = price.toFloat()
                    if (value > originalVal)
                        it.electricFeeOriginValue.visibility = View.GONE
                }
            }catch (e: Exception){
                // Non-numeric prices leave the visibility as it is
            }
        }
    }

    /**
     * 重新加载优惠券
     */
    private fun refreshCoupon(couponName: String, couponUuid: String) {
        // Stores the name and uuid in orderDetailUI and then redraws the coupon row, which also
        // replaces couponUuid with the given uuid.
        orderDetailUI.couponName = couponName
        orderDetailUI.couponUuid = couponUuid
        hideLoadingView()
        showCoupon(couponName, couponUuid)
    }

    private var stateFlag = false

    /**
     * Only unpaid and paid orders change the fee views. Any other pay status leaves them as they
     * were.
     */
    private fun bindOrderInfo(order: ChargingOrder) {
        // 待支付
        if (order.isUnpaid) {
            binding.feeTitle.text = "需支付"

            // 预付金额
            val prepayment = order.prepayment
            // The prepayment is in cents, so 1250 shows as "12.50 元". A missing prepayment shows
            // "0.00 元".
            binding.prepaidFee.text = "${formatPriceCents(prepayment?.amount ?: 0)} 元"

            // 支付顺序为 1 时显示预付信息
            binding.prepaidLayout.visibility = if (order.paySequence == 1) View.VISIBLE else View.GONE

            // 充电费及原价
            showSecondaryOriginalPrice(order.mElectricityPrice, order.mOriginalElectricityPrice)

            bindUnpaidServicePrice(order.mServicePrice, order.mOriginalServicePrice)

            bindUnpaidActualPrice(order.mActualPrice, order.mOriginalPrice)
        }

        // 已支付
        if (order.isPaid) {
            // 充电费及原价
            showPrimaryOriginalPrice(order.mElectricityPrice, order.mOriginalElectricityPrice)
            // 服务费显示
            bindPaidServicePrice(order.mServicePrice, order.mOriginalServicePrice)

            // 实付显示
            bindPaidActualPrice(order.mActualPrice, order.mOriginalPrice)

            // 预付金额/退款金额展示
            val prepayment = order.prepayment
            // An amount of 0 still counts as a prepayment. A missing prepayment becomes -1 and
            // hides the row.
            val hasPrepay = (prepayment?.amount ?: -1) >= 0
            binding.amountPrepayment.visibility = if (hasPrepay) View.VISIBLE else View.GONE

            // A missing refund status becomes -1, which counts as a refund in progress. Only
            // status 0 hides the refund row.
            val refundStatus = prepayment?.refund_status ?: -1
            val hasRefund = refundStatus != 0
            binding.refund.visibility = if (hasPrepay && hasRefund) View.VISIBLE else View.GONE
            binding.amountRefundStatusDesc.visibility =
                if (hasPrepay && refundStatus != 2 && refundStatus != 0) View.VISIBLE else View.GONE
            if (hasPrepay) {
                binding.amountPrepayment.setDescription("充值金额")
                binding.amountPrepayment.setValue("${formatPriceCents(prepayment?.amount ?: 0)} 元")
                binding.amountRefund.text = "退回金额"
                binding.amountRefundValue.text = "${formatPriceCents(prepayment?.refund_amount ?: 0)} 元"
                binding.amountRefundStatus.text = "(" + prepayment?.refund_status_description ?: ")"
                binding.amountRefundStatusDesc.text = prepayment?.refund_suggestion ?: ""
                // The status description set above is overwritten here. Status 2 shows "(退款完成)"
                // and every other value shows "(退款中)".
                if (refundStatus != 2) {
                    binding.amountRefundStatus.text = "(退款中)"
                }
                if (refundStatus == 2) {
                    binding.amountRefundStatus.text = "(退款完成)"
                }
            }
        }
    }

    /**
     * 绑定未支付订单的实付价格显示
     */
    private fun bindUnpaidActualPrice(actualPrice: String, originalActualPrice: String) {
        // The label uses two decimals, so "30" becomes "30.00". A value that does not parse
        // becomes "", which leaves just "元".
        val actualPriceText = if (!TextUtils.isEmpty(actualPrice)) {
            try {
                formatPrice(actualPrice.toFloat())
            } catch (e: Exception) {
                ""
            }
        } else ""

        binding.originFee.text = originalActualPrice
        // 添加中划线
        binding.originFee.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.actualFee.text = "${actualPriceText}元"

        // The pay button shows the raw server string, e.g. "¥ 30", not the formatted "30.00".
        binding.payPrice.text = "¥ $actualPrice"

        // 显示状态
        binding.originFee.visibility = if (originalActualPrice.isEmpty()) View.GONE else View.VISIBLE
        binding.actualFee.visibility = if (actualPrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (actualPrice.isEmpty() || originalActualPrice.isEmpty() ||
            isSamePrice(actualPrice, originalActualPrice)) {
            // Reached when the prices are numerically equal, e.g. "30" and "30.00". An empty
            // price on either side also hides the original.
            binding.originFee.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            // Runs after the equal-price rule and can only hide, never re-show. Unparseable strings
            // leave the visibility already chosen.
            if (originalActualPrice.isNotEmpty() && actualPrice.isNotEmpty() &&
                actualPrice.toFloat() > originalActualPrice.toFloat()) {
                binding.originFee.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定已支付订单的实付价格显示
     */
    private fun bindPaidActualPrice(actualPrice: String, originalActualPrice: String) {
        // Same rules as the unpaid version, but the label puts a space before 元, e.g. "30.00 元".
        val actualPriceText = if (!TextUtils.isEmpty(actualPrice)) {
            try {
                formatPrice(actualPrice.toFloat())
            } catch (e: Exception) {
                ""
            }
        } else ""

        binding.originPaidFee.text = originalActualPrice
        binding.originPaidFee.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.actualPaidFee.text = "$actualPriceText 元"

        // 显示状态
        binding.originPaidFee.visibility =
            if (originalActualPrice.isEmpty()) View.GONE else View.VISIBLE
        binding.actualPaidFee.visibility = if (actualPrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (actualPrice.isEmpty() || originalActualPrice.isEmpty() ||
            isSamePrice(actualPrice, originalActualPrice)) {
            binding.originPaidFee.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalActualPrice.isNotEmpty() && actualPrice.isNotEmpty() &&
                actualPrice.toFloat() > originalActualPrice.toFloat()) {
                binding.originPaidFee.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定已支付订单的服务费显示
     */
    private fun bindPaidServicePrice(servicePrice: String, originalServicePrice: String) {
        // Unlike the actual-price helpers, an empty original here is hidden only through
        // isSamePrice returning false and the visibility already being GONE.
        binding.serviceFeeOriginPaidValue.text = originalServicePrice
        binding.serviceFeeOriginPaidValue.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.serviceFeePaidValue.text = "${servicePrice}元"

        // 显示状态
        binding.serviceFeeOriginPaidValue.visibility =
            if (originalServicePrice.isEmpty()) View.GONE else View.VISIBLE
        binding.serviceFeePaidValue.visibility =
            if (servicePrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (servicePrice.isEmpty() || isSamePrice(servicePrice, originalServicePrice)) {
            binding.serviceFeeOriginPaidValue.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalServicePrice.isNotEmpty() && servicePrice.isNotEmpty() &&
                servicePrice.toFloat() > originalServicePrice.toFloat()) {
                binding.serviceFeeOriginPaidValue.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * 绑定未支付订单的服务费显示
     */
    private fun bindUnpaidServicePrice(servicePrice: String, originalServicePrice: String) {
        // The unpaid service fee follows the same three hiding rules as bindPaidServicePrice.
        binding.serviceFeeOriginValue.text = originalServicePrice
        binding.serviceFeeOriginValue.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding.serviceFeeValue.text = "${servicePrice}元"

        // 显示状态
        binding.serviceFeeOriginValue.visibility =
            if (originalServicePrice.isEmpty()) View.GONE else View.VISIBLE
        binding.serviceFeeValue.visibility =
            if (servicePrice.isEmpty()) View.GONE else View.VISIBLE

        // 无优惠或与支付价相同则不显示原价
        if (servicePrice.isEmpty() || isSamePrice(servicePrice, originalServicePrice)) {
            binding.serviceFeeOriginValue.visibility = View.GONE
        }

        // 原始价格可能小于当前价格，不显示原价
        try {
            if (originalServicePrice.isNotEmpty() && servicePrice.isNotEmpty() &&
                servicePrice.toFloat() > originalServicePrice.toFloat()) {
                binding.serviceFeeOriginValue.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 解析失败时不隐藏
        }
    }

    /**
     * A view-tracking event is sent on every call, provided a context is attached.
     */
    override fun layoutId(): Int {
        context?.run {
            TrackerEvent.ChargeScanView(this)
        }
        return R.layout.fragment_charging_pile_info
    }

    /**
     * Safe to call when no sheet exists.
     */
    fun dismissBottomSheet() {
        bottomSheetDialog?.let {
            it.dismiss()
        }
    }

    /**
     * Hides the loading view that hideLoading2 shows.
     */
    fun hideLoadingView() {
        binding.nplLoading.hide()
    }

    /**
     * 显示价格接口
     */
    fun showOrderDetail(order: ChargingOrder) {
        //数据分发
        setChargingOrder(order)
        // These captured prices feed openCouponList. orderDetailUI also gets the electricity
        // price.
        servicePrice = order.mServicePrice
        electricityPrice = order.mElectricityPrice
        actualPrice = order.mActualPrice
        orderDetailUI.electricityPrice = electricityPrice

        binding.durationLayout.setDescription("充电电量")

        binding.invoice.setDescription("发票")
        binding.invoice.setValue("开发票")

        // Repeated calls replace the listeners rather than adding to them.
        initClick()

        // Sets the order again and re-binds the observers, so every showOrderDetail redraws the
        // whole page from orderDetailUI.
        observeChargingOrder(order)

        // Applies only to unpaid orders that are not auto-pay ones. showCouponListIfNeeded then
        // requires coupons allowed and no coupon attached.
        if (order.isUnpaid && order.isNotAutoNs) {
            showCouponListIfNeeded(order)
        }

        // Auto-pay polling only happens on the first render when the page was opened from
        // auto-pay.
        if (fromAutoPay && order.isAutoNsFailed) {
            handleAutoNsFailed(order)
        }

        // The hint key combines the user's mobile with SETTLEMENT_TAG, so each user sees it at
        // most once.
        if (order.isOrderStatus && fromAutoPay) {
            showAutoPayInfoDialog(SETTLEMENT_TAG)
            AutoPayManager.initAutoPaySettingToSharedPreferences()
        }

        // Requires isCouponInfo, the opposite of showCouponListIfNeeded's check. Its result resets
        // couponUuid to empty when it arrives.
        if (order.couponAvailable == true && !order.mPayType.equals("7") && order.isUnpaid && order.isCouponInfo) {
            requestCouponList(order)
        }
    }

    /**
     * Paid orders render straight away. Any other order is fetched fresh by id, and that path only
     * updates orderDetailUI.
     */
    fun loadOrderDetail(mOrder: ChargingOrder) {
        if (mOrder.isPaid) {
            showOrderDetail(mOrder)
        } else {
            requestUpdataOrderInfo(mOrder.orderId, true)
        }
    }

    /**
     * With no context attached, only the loading dialog is hidden, and neither the alert nor the
     * event happens.
     */
    private fun showAutoPayError() {
        loadingDialog?.hideLoading()
        context?.let {
            CommonAlertDialog.Builder(it)
                .setContent("自动支付超时， 请手动完成支付")
                .setRightButton(
                    "我知道了",
                    ChargingPileOrderDetailFragmentAutoPayErrorListener()
                )
                .build()
                .show()

            TouchQos.recordChargeEvent(
                action = "auto_pay",
                event = "err",
                errMsg = "自动支付超时， 请手动完成支付",
                errFrom = "/pe/app/charging/v1/order/{orderId}",
                resourceId = orderDetailUI.orderLiveData.value?.spotId,
                operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                orderId = orderDetailUI.orderLiveData.value?.orderId
            )
        }
    }

    /**
     * Shows the sheet only when the auto-pay switch is on, either auto-pay or post-pay is off, and
     * the key "${mobile}_$s" has not been recorded. The key is stored as true before showing, so a
     * second call never shows it again. With a null context, all three reads are null and nothing
     * shows.
     */
    private fun showAutoPayInfoDialog(s: String) {
        if (!SharedPreferencesUtil.getAutoPaySwitch(context)) {
            return
        }
        val mobile = AccountManager.getInstance().getUserInfo().mobile
        val autoPaySetting = context?.let { SharedPreferencesUtil.getAutoPaySetting(it) }
        val nsPaySetting = context?.let { SharedPreferencesUtil.getNsPaySetting(it) }
        val recordedOpenAutoPay =
            context?.let { SharedPreferencesUtil.getRecordedOpenAutoPay(it, "${mobile}_$s") }
        if ((autoPaySetting == false || nsPaySetting == false) && recordedOpenAutoPay == false) {
            SharedPreferencesUtil.storeRecordedOpenAutoPay(context, true, "${mobile}_$s")
            val autoPayInfoHitDialogViewBinding =
                DataBindingUtil.inflate<AutoPayInfoHitDialogViewBinding>(
                    layoutInflater,
                    R.layout.auto_pay_info_hit_dialog_view,
                    null,
                    false
                )

            if (!"开通先充电后支付功能，即可无需预充值，直接开启充电".isEmptyObject()) {
                autoPayInfoHitDialogViewBinding.text = "开通先充电后支付功能，即可无需预充值，直接开启充电"
            }
            showBottomSheet(autoPayInfoHitDialogViewBinding.root)
        }
    }

    /**
     * A null order or an order that already carries coupon info does nothing.
     */
    private fun showCouponListIfNeeded(order: ChargingOrder?) {
        if (order != null && order.couponAvailable && order.isUnpaid && !order.isCouponInfo) {
            requestCouponList(order)
        }
    }

    /**
     * Replaces any open sheet. The new sheet is shown only if it is not added yet and no fragment
     * with its tag exists, so a sheet left after recreation blocks a duplicate. Failures are
     * reported under cat206 inside and cat207 outside.
     */
    private fun showBottomSheet(view: View) {
        try {
            dismissBottomSheet()
            bottomSheetDialog = CustomBottomSheetDialogFragment.newInstance()
            parentFragmentManager?.let { fragmentManager ->
                try {
                    bottomSheetDialog?.setCustomView(view)
                    bottomSheetDialog?.setNullableTitle("先充电后支付")
                    bottomSheetDialog?.setClickListener(object : NoDoubleClickListener() {

                        // The sheet's button closes it and routes to the auto-pay settings page.
                        override fun onViewClick(v: View?) {
                            dismissBottomSheet()
                            ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                        }
                    })

                    if (bottomSheetDialog?.isAdded == false && fragmentManager.findFragmentByTag(
                            "showCustomBottomSheetDialogFragment"
                        ) == null
                    ) {
                        bottomSheetDialog?.show(fragmentManager, "showCustomBottomSheetDialogFragment")
                    }
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat206", e)
                }
            }
        } catch (e: java.lang.Exception) {
            TouchQos.reportThrowable("cat207", e)
        }
    }

    /**
     * The previous dialog is always dismissed. Without a context no new one is created, which
     * leaves doingDialog pointing at the dismissed dialog.
     */
    private fun showRetryLoading() {
        doingDialog?.dismiss()
        context?.let {
            val view = layoutInflater.inflate(R.layout.niopower_activity_execute_loading, null)
            val title = view.findViewById<TextView>(R.id.tv_status_dec)
            title.text = "正在重试"
            doingDialog = CustomDoingContentViewDialog.Builder(it)
                .setContent(view)
                .setCancelable(false)
                .build()
            doingDialog?.setCanceledOnTouchOutside(false)
            doingDialog?.show()
        }
    }

    /**
     * Converts cents to a two-decimal string, e.g. 1999 becomes "19.99" and -50 becomes "-0.50".
     */
    private fun formatPriceCents(cents: Int): String {
        return (String.format("%.2f", cents.toFloat() / 100F))
    }

    /**
     * Polls only for an auto-pay-failed order. It records the attempt and swaps the inline loader
     * for a "支付中" dialog, shown once per tag.
     */
    private fun handleAutoNsFailed(order: ChargingOrder?) {
        if (order != null && order.isAutoNsFailed) {
            TouchQos.recordChargeEvent(
                action = "auto_pay",
                event = "go",
                resourceId = orderDetailUI.orderLiveData.value?.spotId,
                operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                orderId = orderDetailUI.orderLiveData.value?.orderId
            )

            hideLoadingView()
            loadingDialog?.hideLoading()
            loadingDialog = ChargingMapLoadingFragmentDialog.newInstance("支付中")
            loadingDialog?.let {
                if (!it.isAdded && parentFragmentManager.findFragmentByTag(
                        "ChargingMapLoadingFragmentDialog"
                    ) == null
                ) {

                    it.show(parentFragmentManager, "ChargingMapLoadingFragmentDialog")
                }
            }

            // The poll result's type selects the action. A paid order is recorded, set and closes
            // the dialog. "showAutoPayError" alerts the user. The combined type alerts and also
            // offers coupons for the returned order.
            viewModel.getPollData(order.mOrderId).observe(viewLifecycleOwner) { pollData ->
                when (pollData.type) {
                    "checkAutoPayChargingOrderStatus" -> {
                        val paidOrder = pollData.result.dataifExit
                        paidOrder?.let { innerChargingOrder ->
                            if (innerChargingOrder.isPaid) {
                                TouchQos.recordChargeEvent(
                                    action = "auto_pay",
                                    event = "success",
                                    resourceId = orderDetailUI.orderLiveData.value?.spotId,
                                    operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                                    orderId = orderDetailUI.orderLiveData.value?.orderId
                                )
                                setChargingOrder(innerChargingOrder)

                                loadingDialog?.hideLoading()
                            }
                        }
                    }

                    "showAutoPayError" -> {
                        showAutoPayError()
                    }

                    "showAutoPayError&showCouponList" -> {
                        showAutoPayError()
                        showCouponListIfNeeded(pollData.result.dataifExit)
                    }
                }

            }
        }

        // Runs even when the order did not qualify above. After 3000 ms the loading view and
        // dialog are closed unless the activity is finishing, so the dialog lasts at most about
        // three seconds from this call.
        binding.root.postDelayed({
            activity?.run {
                if (isFinishing) {
                    return@postDelayed
                }
                hideLoadingView()
                loadingDialog?.dismiss()
            }

        }, 3000L)
    }

    /**
     * Called on every order emission through updateOrderFields, so each emission of a
     * monthly-settlement unpaid order opens another dialog. Retry reloads the order, and a missing
     * message falls back to the default text.
     */
    private fun showSettlementFailDialog(order: ChargingOrder) {
        if (!isMonthlySettlementUnpaid(order)) {
            return
        }

        ChargingPileCommonDialog.Builder(context)
            .setContent(order.bigCustomerInfo?.settlementFailAlertMessage ?: "大客户状态获取失败，请重试")
            .setLeftButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setRightButton("重试") { dialog, _ ->
                reloadOrder()
                dialog.dismiss()
            }.build().show()
    }

    /**
     * context!! throws when detached. With the call permission granted, the dialer opens with the
     * configured service number. Otherwise a rationale is shown and the permission is requested
     * with code 1.
     */
    @SuppressLint("RestrictedApi")
    fun callCustomerService() {
        val context = context!!
        if (EasyPermissions.hasPermissions(context, "android.permission.CALL_PHONE")) {
            val phoneNumber =
                ResUtils.getString(com.nio.pe.niopower.niopowerlibrary.R.string.commonbusiness_niopower_customer_service_phone_number)
            startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$phoneNumber")))
        } else {
            PermissionUtil.showRational(
                context,
                "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        PermissionHelper.newInstance(this@ChargingPileOrderDetailFragment)
                            .directRequestPermissions(1, "android.permission.CALL_PHONE")
                    }
                })
        }
    }

    /**
     * Lets the host reuse the dialog that coupon pricing drives.
     */
    fun getDoingDialog(): CustomDoingContentViewDialog? {
        return doingDialog
    }

    /**
     * Stores the order and binds the order, invoice, order info, coupon, SGC and
     * top charging info streams of [orderDetailUI] to the views.
     */
    fun observeChargingOrder(chargingOrder: ChargingOrder) {
        setChargingOrder(chargingOrder)

        // viewLifecycleOwner must exist, so this is only callable after the view is created.
        // Observers stop when the view is destroyed. Each call replaces the order observer and
        // registers another observer on the other streams.
        orderDetailUI.orderLiveData.removeObservers(viewLifecycleOwner)
        orderDetailUI.orderLiveData.observe(
            viewLifecycleOwner
        ) { order ->

            topNoticeActionBarAdapter.updateNotice(order)
            // The order stream also feeds the notice bar and the parking-fee adapter, which
            // creates both lazily on first emission.
            parkingFeeDeductAdapter.updateOrder(order)

            // The per-emission order is fixed: expiry text, then fees, then the settlement-failure
            // dialog.
            updateOrderStatic(order)
            refreshOrderDetail(order)
            updateOrderFields(order)


            // Only the end, expect-end and finished states redraw the pay and comment sections.
            // Other states keep their previous visibility.
            when (order.workState) {
                SpotWorkState.STATE_END,
                SpotWorkState.STATE_EXPECT_END,
                SpotWorkState.STATE_FINISHED -> {
                    //付款的判断
                    mBinding.paidLayout.visibility = if (order.isPaid()) View.VISIBLE else View.GONE
                    // The comment row has three exclusive outcomes for paid orders: deleted, view
                    // existing, or add new. Unpaid orders hide all three.
                    mBinding.tvCommentDeleted.visibility =
                        if (order.isPaid() && order.commentDeleted == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    mBinding.tvViewComment.visibility =
                        if (order.isPaid() && order.commentDeleted != true && order.hasComment == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    mBinding.llAddComment.visibility =
                        if (order.isPaid() && order.commentDeleted != true && order.hasComment != true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // Unpaid orders show this block only for monthly-settlement unpaid orders or
                    // prepayment orders.
                    mBinding.llUnpaidPay.visibility =
                        if (!order.isUnpaid()) {
                            View.GONE
                        } else {
                            if (isMonthlySettlementUnpaid(order) || order.isPrepaymentType()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    // The inner isUnpaid test always holds here, so the block shows for unpaid
                    // whitelist orders.
                    mBinding.llWhiteListPay.visibility =
                        if (!order.isUnpaid()) {
                            View.GONE
                        } else {
                            if (order.isWhiteList()) {
                                if (order.isUnpaid()) View.VISIBLE else {
                                    View.GONE
                                }
                            } else {
                                View.GONE
                            }
                        }
                    mBinding.rlUnpaid.visibility =
                        if (order.isUnpaid()) View.VISIBLE else View.GONE
                    mBinding.paidInfoLayout.visibility =
                        if (order.isPaid()) View.VISIBLE else View.GONE
                }
                // A cancelled order hides every payment, coupon and energy section and replaces
                // the status text.
                SpotWorkState.STATE_CANCELED -> {
                    with(mBinding) {
                        payChannelInvoiceLayout.visibility = View.GONE
                        orderExtraLayout.visibility = View.GONE
                        couponLayout.visibility = View.GONE
                        paidInfoLayout.visibility = View.GONE
                        rlUnpaid.visibility = View.GONE
                        consumePowerItem.visibility = View.GONE
                        tvChargingStatus.text = "充电已取消"
                    }
                }

                else -> {
                }
            }

        }
        /**
         * invoice con
         */
        orderDetailUI.payChannelInvoiceLayout.observe(viewLifecycleOwner) {
            //是否显示发票
            mBinding.invoice.setValue("查看发票")
            // The label is set to "查看发票" on every emission. Visibilities come straight from the
            // stream.
            mBinding.invoice.visibility = it.showinvoice
            mBinding.payChannel.visibility = it.showpayChannel
            mBinding.payChannel.setLeftIcon(false)
            mBinding.payChannel.setIsSelection(false)
            mBinding.payChannel.setDescription("支付方式")
            mBinding.payChannel.setTextValueColor(Color.parseColor("#363C54"))
            mBinding.payChannel.setValue(it.cashpayinfodesc)
            mBinding.payChannelInvoiceLayout.visibility = it.showlayout
        }
        /**
         * order data con
         */
        orderDetailUI.orderbaseinfo.observe(viewLifecycleOwner) {
            mBinding.tvOrderId.text = it.tvOrderId
            mBinding.tvOrderStartTime.text = it.tvOrderStartTime
            mBinding.tvOrderEndTime.text = it.tvOrderEndTime
            mBinding.tvOrderDurationTime.text = it.tvOrderDurationTime

            // Every reward is checked, and the last one matching either type 1 with command status
            // 1 or type 3 is shown. With no match the layout hides.
            mBinding.rewardLayout?.apply {
                // the last matching reward is shown
                var matchedReward: com.nio.pe.niopower.coremodel.order.ChargingOrder.RewardsDTO? = null
                it.tmpRewards?.map { reward ->
                    if ((reward.rewardCommandStatus == 1 && reward.rewardType == 1)
                        || reward.rewardType == 3
                    ) {
                        matchedReward = reward
                    }
                }
                visibility = if (!matchedReward.isEmptyObject()) {
                    View.VISIBLE
                } else View.GONE
                val rewards = matchedReward
                if (rewards != null) {
                    val rewardText = SpannableStringBuilder()
                    if (rewards.rewardType == 1) {
                        rewardText.append("${rewards.rewardText}${rewards.rewardValue}${rewards.rewardUnit}")
                        runCatching {
                            val value = "${rewards.rewardValue}${rewards.rewardUnit}"
                            if (!value.isEmptyObject()) {
                                // Colours the value-plus-unit suffix. For example, text "Get",
                                // value "5" and unit "kWh" give "Get5kWh" with "5kWh" in green.
                                // indexOf takes the first occurrence, and runCatching swallows any
                                // span failure.
                                rewardText.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#0D8C01")),
                                    rewardText.indexOf(value),
                                    rewardText.length,
                                    0
                                )
                            }
                        }
                    } else {
                        rewardText.append(rewards.rewardText)
                    }
                    mBinding.tvReward?.text = rewardText
                }
            }

        }
        /**
         * coupon data con
         */
        orderDetailUI.getcoupcouponinfo.observe(viewLifecycleOwner) {
            var disableColor = Color.parseColor("#CDCED4")
            var enableColor = Color.parseColor("#363C54")

            when (it.type) {
                // The coupon row shows as disabled with "此订单不支持卡券".
                CouponData.Type.isunpad_nocouponavailable -> {
                    mBinding.coupon.setDescription("使用卡券")
                    mBinding.coupon.setOnLoading(false)
                    mBinding.coupon.setValue("此订单不支持卡券")
                    mBinding.coupon.setTextValueColor(disableColor)
                    mBinding.coupon.setIsSelection(false)
                    mBinding.coupon.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                // Coupons are allowed but none are loaded yet, so the row shows a spinner until
                // requestCouponList answers.
                CouponData.Type.isunpad_couponavailable_nocouponinfo -> {
                    mBinding.coupon.setDescription("使用卡券")
                    mBinding.coupon.setIsSelection(false)
                    mBinding.coupon.setOnLoading(true)
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                // The attached coupon's uuid goes into couponUuid, so the pay button settles this
                // coupon before paying. The row is read-only.
                CouponData.Type.isunpad_couponavailable_iscouponinfo -> {
                    val couponV = it.couponInfo?.couponName
                    setOrderId(it.couponInfo?.couponUuid ?: "")
                    mBinding.coupon.resetContent()
                    mBinding.coupon.resetStyle()
                    mBinding.coupon.setDescription("使用卡券")
                    mBinding.coupon.setOnLoading(false)
                    mBinding.coupon.setValue(couponV)
                    mBinding.coupon.setTextValueColor(enableColor)
                    mBinding.coupon.setIsSelection(false)
                    mBinding.coupon.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                // Paid orders without a coupon hide the row, as does any unknown type.
                CouponData.Type.ispaidandNocouponinfo -> {
                    mBinding.couponLayout.visibility = View.GONE
                }
                // Paid orders show their coupon name read-only and keep its uuid.
                CouponData.Type.ispaidandiscouponinfo -> {
                    val couponV = it.couponInfo?.couponName
                    setOrderId(it.couponInfo?.couponUuid ?: "")
                    mBinding.coupon.resetContent()
                    mBinding.coupon.resetStyle()
                    //if order is pay and  couponuuid not empty
                    mBinding.coupon.setDescription("使用卡券")
                    mBinding.coupon.setOnLoading(false)
                    mBinding.coupon.setValue(couponV)
                    mBinding.coupon.setTextValueColor(enableColor)
                    mBinding.coupon.setIsSelection(false)
                    mBinding.coupon.isEnabled = false
                    mBinding.couponLayout.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.couponLayout.visibility = View.GONE
                }

            }

        }
        /**
         * get sgc data con
         */
        orderDetailUI.getSgvchargInfo.observe(viewLifecycleOwner) {
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first. The padding of 8 is in pixels. Tapping shows the help layout
            // as a tooltip above the text.
            if (it.showsgc) {
                mBinding.tvSgcChargeVerify.visibility = View.VISIBLE
                val d: Drawable? =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.help_icon
                    )
                d?.setBounds(
                    0,
                    0,
                    d.minimumWidth,
                    d.minimumHeight
                )
                mBinding.tvSgcChargeVerify.setCompoundDrawables(null, null, d, null)
                mBinding.tvSgcChargeVerify.compoundDrawablePadding = 8
                mBinding.tvSgcChargeVerify.text = it.sgcChargVericText
                mBinding.tvSgcChargeVerify.setOnClickListener { tappedView ->
                    val view = LayoutInflater.from(context).inflate(R.layout.help_view, null)
                    ViewTooltip
                        .on(tappedView)
                        .position(ViewTooltip.Position.TOP)
                        .customView(view)
                        .corner(10)
                        .color(Color.parseColor("#363C54"))
                        .distanceWithView(0).show()
                }
            } else {
                mBinding.tvSgcChargeVerify.visibility = View.GONE

            }
        }
        /**
         * top info data con
         */
        orderDetailUI.topchargingbaseinfo.observe(viewLifecycleOwner) {
            // The consumed energy is formatted with the charging_finish_consume_power string.
            mBinding.consumePowerItem.setValue(
                ResUtils.getFormattedString(
                    R.string.charging_finish_consume_power,
                    it.power3point
                ))
            mBinding.tvGroupName.text = it.mGroupName
            mBinding.tvOperatorName.text = it.mOperatorName
        }
        // Updated whenever updateOrderTitle runs, e.g. after settlement or a coupon error.
        orderDetailUI.orderTitle.observe(viewLifecycleOwner) {
            mBinding.tvChargingStatus.text = it
        }

    }

    /**
     * Exposes the lazily built pay manager to hosts.
     */
    val payManager: PEChargingPayManagerKt get() = mPayManager

    /**
     * Every order change flows through here. It keeps the field and orderDetailUI in step.
     */
    fun setChargingOrder(mChargingOrder: ChargingOrder) {
        chargingOrder = mChargingOrder
        //数据分发
        orderDetailUI.setOrder(mChargingOrder)
    }

    /**
     * 不中断的更新订单状态,从缓存里面找数据
     */
    private fun reloadOrder(orderId: String? = null) {
        // The explicit id wins over the current order's id. With neither, nothing loads. The
        // result goes through getOrderSuccess and a full showOrderDetail.
        val order = orderId ?: chargingOrder?.orderId
        order?.run {
            loadOrderById(this, true)
        }
    }

    /**
     * Stores the path so orderDetailUI can build the title, then refetches the order with that
     * path for success reporting.
     */
    private fun updateTitle(paramsPath: String?) {
        orderDetailUI.paramsPath = paramsPath
        orderDetailUI.updateOrderTitle()
        // The settled order is fetched again and its success reported under the settlement path.
        requestOrder(paramsPath)
    }

    /**
     * On success the page is rebuilt with showOrderDetail and the order is logged. Errors and
     * other states are only logged with the previous order.
     */
    private fun getOrderSuccess(result: Result<ChargingOrder>) {
        if (result.isSucess) {
            result.dataifExit?.run {
                hideLoadingView()
                showOrderStatusViews()
                showOrderDetail(this)
                // 存储订单，日志记录
                chargingOrder = this
                saveOrderPayInfoInLog()
            }
        } else if (result.isError) {
            orderDetailLog(
                        "error",
                        result.toUIError()?.message ?: "",
                        "1", "1",
                        "chargingOrder_$chargingOrder",
                        "", "order_params", ""
                )
        } else {
            orderDetailLog(
                        "other",
                        "$result",
                        "1", "1",
                        "chargingOrder_$chargingOrder",
                        "", "order_params", ""
                )
        }
    }

    /**
     * The layout is inflated from the generated binding here, and mBinding becomes usable from
     * this point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ChargingorderdetailfragmentBinding.inflate(layoutInflater, container, false)

        return mBinding.root
    }

    /**
     * A missing "order" argument finishes the host activity. Saved state wins over arguments, and
     * its saved fromAutoPay is false after the first render, so a restored page never polls again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chargingOrder = arguments?.getSerializable("order") as ChargingOrder?
        fromAutoPay = arguments?.getBoolean("fromcharging") ?: false
        if (chargingOrder == null) {
            activity?.finish()
            return
        }
        // 优先使用保存的订单状态恢复页面
        if (savedInstanceState != null && savedInstanceState.getSerializable(ORDER_TAG) != null
            && savedInstanceState.getSerializable(ORDER_TAG) is ChargingOrder
        ) {
            chargingOrder = savedInstanceState.getSerializable(ORDER_TAG) as ChargingOrder
            fromAutoPay = savedInstanceState.getBoolean(FROM_CHARGING_TAG, false)
            updateCharingOrder(chargingOrder!!)
        } else {
            showOrderDetail(chargingOrder!!)
        }
        fromAutoPay = false
    }

    /**
     * Saves the current order and the already-reset fromAutoPay flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ORDER_TAG, chargingOrder)
        outState.putBoolean(FROM_CHARGING_TAG, fromAutoPay)
    }

    /**
     * 通过订单id加载订单详情
     */
    private fun loadOrderById(orderId: String, fromCache: Boolean = false) {
        // Every call observes a new LiveData, so each reload adds one observer bound to the view
        // lifecycle.
        viewModel.getOrder(orderId).observe(viewLifecycleOwner) {
            getOrderSuccess(it)
        }
    }

    /**
     * Replaces the stored order and runs the whole rendering path for it.
     */
    fun updateCharingOrder(mOrder: ChargingOrder) {
        chargingOrder = mOrder
        showOrderDetail(mOrder)
    }

    /**
     * Spots flagged isFootPageSpot open through flutterDetailPage. The others open
     * ChargingPileActivity with the group id, using empty when null.
     */
    private fun enterChargingSpotDetail() {
        chargingOrder?.run {
            var isFootPage = this.isFootPageSpot
            if (isFootPage) {
                flutterDetailPage(this)
            } else {
                ChargingPileActivity.newInstance(context,
                            ChargingPileInitEntity(this.mGroupId ?: "", this.spotId, getString(R.string.app_foregroud_need_login_booking_pile)))
            }
        }
    }

    /**
     * The permission is requested with code 0x22. A grant then runs the no-argument overload,
     * which dials the configured number instead of callPhone.
     */
    private fun callCustomerService(callPhone: String) {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CALL_PHONE)) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$callPhone")
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.charging_order_detail_call_service), 0x22, Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * The host can supply the dialog that coupon pricing uses.
     */
    fun setDoingDialog(doingDialog: CustomDoingContentViewDialog?) {

        this.doingDialog = doingDialog
    }

    /**
     * Shows the loading view.
     */
    fun hideLoading2() {
        mBinding.nplLoading.showLoading()
    }

    /**
     * 用优惠券计算后的价格更新订单金额，并刷新优惠券
     */
    fun updateCouponPrice(couponPrice: CouponPrice, order: ChargingOrder, coupon: CouponInfo) {
        // Writes the coupon prices into the given order object itself, using "" for missing
        // values, then re-sets it and selects the coupon. For example, an electricity actual of
        // "8.00" replaces the fee shown. Exceptions are reported under cat208.
        try {
            order.mElectricityPrice = couponPrice.electricityCharge?.actual ?: ""
            order.mServicePrice = couponPrice.serviceCharge?.actual ?: ""
            order.mActualPrice = couponPrice.totalCharge.actual ?: ""
            setChargingOrder(order)
            refreshCoupon(coupon.couponName, coupon.couponUuid)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat208", e)
        }
    }

    /**
     * Any grant, whatever the request code, calls the no-argument callCustomerService. Denials do
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                callCustomerService()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            }
        })
    }

    /**
     * Only settles the coupon. Success refreshes the title and refetches, and failure shows the
     * message (or the fallback text) through forwardShowPrice and records it.
     */
    fun onClickJustPay(orderId: String, couponUuid: String) {
        hideLoading2()
        val observe = viewModel.settlementCoupon(orderId, couponUuid)
        observe.observe(viewLifecycleOwner) { response ->
            if (response.isSucess && response.dataifExit?.isSuccess() == true) {
                updateTitle("/pe/app/charging/v1/{order_id}/settlement")
            } else { // failed
                hideLoadingView()
                val msg = response.dataifExit?.message ?: "结算失败，请稍后重试 ！"
                val resultCode = response.dataifExit?.resultCode
                forwardShowPrice(msg, resultCode)
                TouchQos.recordChargeEvent("pay", "err", msg, "/pe/app/charging/v1/{order_id}/settlement",
                    orderDetailUI.orderLiveData.value?.spotId,
                    orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderDetailUI.orderLiveData.value?.orderId
                )
            }
        }
    }

    /**
     * After a successful settlement, the reload and payment start together. onClickPay pays for
     * whatever order orderDetailUI holds when it runs.
     */
    fun settlementPayClick(orderId: String, couponUuid: String, v: View) {
        hideLoading2()
        val observe = viewModel.settlementCoupon(orderId, couponUuid)
        observe.observe(viewLifecycleOwner) { response ->
            if (response.isSucess && response.dataifExit?.isSuccess() == true) {
                reloadOrder()
                onClickPay()
            } else { // failed
                hideLoadingView()
                val msg = response.dataifExit?.message ?: "结算失败，请稍后重试 ！"
                val resultCode = response.dataifExit?.resultCode
                forwardShowPrice(msg, resultCode)
                TouchQos.recordChargeEvent("pay", "err", msg, "/pe/app/charging/v1/{order_id}/settlement",
                    orderDetailUI.orderLiveData.value?.spotId,
                    orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderDetailUI.orderLiveData.value?.orderId
                )
            }
        }

    }

    /**
     * Payment starts only with a non-empty channel list. Channel mode 4 and payListener go to the
     * pay manager, and any other result shows a toast and records the failure.
     */
    fun onClickPay() {
        val order = orderDetailUI.orderLiveData.value
        order?.run {
            val observe = viewModel.getPayChannels(this.mGroupId)
            observe.observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        if (!it.data.isEmptyObject()) {
                            val data = it.data as List<PayChannel>
                            payManager.payChargingOrder(this, 4, payListener, data)
                        } else {
                            ToastUtil.showToast("获取支付渠道失败")
                            TouchQos.recordChargeEvent("pay", "err", "获取支付渠道失败", "/pe/app/payment/v2/charging-pay-channel",
                                orderDetailUI.orderLiveData.value?.spotId,
                                orderDetailUI.orderLiveData.value?.mOperatorId,
                                orderDetailUI.orderLiveData.value?.orderId)
                        }
                    }
                    else -> {
                        ToastUtil.showToast("获取支付渠道失败")
                        TouchQos.recordChargeEvent("pay", "err", "获取支付渠道失败", "/pe/app/payment/v2/charging-pay-channel",
                            orderDetailUI.orderLiveData.value?.spotId,
                            orderDetailUI.orderLiveData.value?.mOperatorId,
                            orderDetailUI.orderLiveData.value?.orderId)
                    }
                }
            }
        }
    }

    /**
     * The checks below are not exclusive, so one result can trigger several of them. For example,
     * code 0x10 with result 0x01 shows the comment entry and also reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0x10 && resultCode == 0x01) {
            showOrderStatusViews()
        }

        if (resultCode == Activity.RESULT_OK && requestCode == PEChargingPayManagerKt.requestCode) {
            payListener.onPayResult()
        }
        if (requestCode == CommentDetailActivity.getRequestCode() || requestCode == 0x10) {
            reloadOrder()
        }
        if (requestCode == REQUEST_CODE_ORDER) {
            reloadOrder()
        }
        // 支付跳转回来，修改对应的结算信息，显示优惠券的有关内容
        if (requestCode == PEFlutterModule.requestCode && data != null) {
            orderDetailUI.orderLiveData.value?.run {
                data.getSerializableExtra(PEFlutterModule.tag)?.let {
                    val mapOrNull = it as? MutableMap<*, *>
                    val json = mapOrNull?.get("data") as String?
                    val couponInfo = PeContext.gson.fromJson(json, CouponInfo::class.java)

                    couponInfo?.let { couponInfo ->
                        requestCouponOrderPriceInfo(couponInfo)
                    } ?: let {
                        loadOrderById(this.mOrderId)
                    }
                } ?: run {
                    // 没有包含coupon的字段
                    val mOrderId = this.mOrderId
                    loadOrderById(mOrderId)
                }

            }
        }
    }

    /*
    错误码 1032 时清空优惠券并重新加载订单，其它情况在订单标题中显示错误信息
     */
    private fun forwardShowPrice(message: String? = "数据异常", errorCode: String? = "") {

        // "1032" clears the coupon and reloads the order. Any other code puts the message in
        // brackets after the status title, e.g. "待支付（券已过期）". A null message passed in explicitly
        // prints as "null".
        when (errorCode) {
            "1032" -> {
                // 优惠券使用条件不满足，不展示优惠券
                chargingOrder?.run {
                    refreshCoupon("", "")
                    loadOrderById(mOrderId)
                }
            }
            else -> {
                chargingOrder?.run {
                    val flutterPage = "${statusTitle}（${message}）"
                    orderDetailUI.flutterPage = flutterPage
                    orderDetailUI.updateOrderTitle()
                }
            }

        }
    }

    /**
     * 组装预支付接口，并处理异常数据
     */
    fun checkOrderInfoAndCashPay() {
        // The order is fetched again first. An unpaid order then loads channels and pays with the
        // fresh copy. An already paid order is stored with a "支付已完成" toast. A fetch error shows a
        // retry toast.
        orderDetailUI.orderLiveData.value?.run {
            hideLoading2()

            viewModel.getOrder(this.orderId).observe(viewLifecycleOwner) {
                var orderData = it.dataifExit
                if (it.isSucess && orderData != null && !orderData.isPaid()) {
                    setChargingOrder(orderData)
                    viewModel.getPayChannels(orderData.mGroupId).observe(viewLifecycleOwner) { channels ->
                        hideLoadingView()
                        if (channels is Result.Success && !channels.data.isEmptyObject()) {
                            payManager.payChargingOrder(orderData!!, 4, payListener, channels.data as List<PayChannel>)
                        } else {
                            ToastUtil.showToast("获取支付渠道失败")
                        }
                    }
                } else if (it.isSucess && orderData != null && orderData.isPaid()) {
                    // 修改fragment中的参数
                    hideLoadingView()
                    setChargingOrder(orderData)
                    PeToastUtils.showMessage(context, "支付已完成")
                } else if (it.isError) {
                    // 错误消息
                    hideLoadingView()
                    PeToastUtils.showMessage(context, "获取订单信息失败，请重试")
                }

            }

        }


    }
    /** After a payment the tracker's user properties are registered again with the signed-in user. */
    private fun initUser() {
        TrackEventSDK.instance.initUser(AccountManager.getInstance().userInfo)
    }

    /** The coupon already on the order is the one settled with it. */
    private fun setOrderId(couponUuid: String) {
        this.couponUuid = couponUuid
    }

    /** Deducts the parking fee of the order [id] and shows the result on the parking card. */
    fun refreshText(id: String, reload: Boolean) {
        parkingFeeDeductAdapter.refreshText(id, reload)
    }

    /**
     * Called first for each order emission.
     */
    private fun updateOrderStatic(order: ChargingOrder) {
        showExpireDesc(order)
    }

    /**
     * Called second for each order emission.
     */
    private fun refreshOrderDetail(order: ChargingOrder) {
        bindOrderInfo(order)
    }

    /**
     * Called last for each order emission.
     */
    private fun updateOrderFields(order: ChargingOrder) {
        showSettlementFailDialog(order)
    }

    /**
     * Logs the id, pay status and the three prices of the stored order.
     */
    private fun saveOrderPayInfoInLog() {
        chargingOrder?.run {
            Log.i("ChargingOrderDetail", "order $orderId pay $mPayStatus actual $mActualPrice electricity $mElectricityPrice service $mServicePrice")
        }
    }

    /**
     * Joins all fields with " | " into one warning log line.
     */
    private fun orderDetailLog(vararg fields: String) {
        Log.w("ChargingOrderDetail", fields.joinToString(" | "))
    }

    /** A spot whose detail is not the native pile page opens through the public spot link. */
    private fun flutterDetailPage(order: ChargingOrder) {
        // Adds SpotId and ConnectorId as query parameters. Nothing opens while the fragment is
        // detached.
        val uri = Uri.parse("niopower://public_spots").buildUpon()
            .appendQueryParameter("SpotId", order.spotId)
            .appendQueryParameter("ConnectorId", order.mConnectorId)
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
    }
}
