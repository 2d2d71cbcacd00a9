package cn.com.evsano.chargingmap.chargingpile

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

open class ChargingPileOrderDetailFragment : CommonBaseFragment() {
    /**
     * Scoped to this fragment, so the adapters and this fragment share one instance.
     */
    private val viewmodel: ChargingPileOrderDetailFragmentViewModel by lazy {
        ViewModelProvider(this).get(ChargingPileOrderDetailFragmentViewModel::class.java)
    }

    /**
     * Built on first use, so it must not be touched before mBinding is assigned and the view
     * exists; viewLifecycleOwner and requireContext throw otherwise.
     */
    private val parkingFeeDeductAdapter: ParkingFeeDeductAdapter by lazy {
        ParkingFeeDeductAdapter().apply {
            setBinding(mBinding)
            setContext(this@ChargingPileOrderDetailFragment.requireContext())
            setViewModel(viewmodel)
            setLifecycleOwner(this@ChargingPileOrderDetailFragment.viewLifecycleOwner)
            setListener { refreshOrderDetail() }
        }
    }

    /**
     * Same rule as above: requireActivity throws if the fragment is not attached when this is
     * first read.
     */
    private val topNoticeActionBarAdapter: TopNoticeActionBarAdapter by lazy {
        TopNoticeActionBarAdapter().apply {
            setBinding(mBinding)
            setActivity(this@ChargingPileOrderDetailFragment.requireActivity())
            setViewModel(viewmodel)
            setResources(this@ChargingPileOrderDetailFragment.resources)
        }
    }

    private lateinit var mBinding: ChargingorderdetailfragmentBinding

    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null
    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null
    private var doingDialog: CustomDoingContentViewDialog? = null
    private var orderDetailUI = OrderDetailUIIml()

    //充电参数
    private var couponUuid: String = ""

    private var fromAutoPay = false

    companion object {
        private val REQUEST_CODE_ORDER = 1122

        val REQUEST_CODE_PAY = 1123

        private val ORDER_TAG = "is_from_charging"

        private val COUPON_TAG = "key_power_charger_order_detail"

        private val SETTLEMENT_TAG = "order"

    }

    private var chargingOrder: ChargingOrder? = null

    private var servicePrice: String? = null
    private var electricityPrice: String? = null
    private var actualPrice: String? = null
    private fun showOrderStatusViews() {
        mBinding.apply {
            // After a comment exists, only the view-comment entry stays visible.
            tvCommentDeleted.visibility = View.GONE
            llWriteComment.visibility = View.GONE
            tvViewComment.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the default locale, so 3.456f gives "3.46" in most locales but "3,46" where a comma is
     * the decimal mark.
     */
    private fun formatPrice(value: Float): String {
        return String.format("%.2f", value)
    }

    /**
     * This is lazy, so payListener, declared below, is already set when the manager is first
     * built.
     */
    private val mPayManager: PEChargingPayManagerKt by lazy {
        PEChargingPayManagerKt().apply {
            setFragment(this@ChargingPileOrderDetailFragment)
            setActivity(this@ChargingPileOrderDetailFragment.activity)
            setMListener(payListener)
        }
    }
    /**
     * Every callback reads the order from orderLiveData; if no order is loaded, the query and the
     * restore are skipped, though the event is still reported with null ids.
     */
    private val payListener = object : OnPayListener {
        override fun onPayResultQuery() {
            orderDetailUI.orderLiveData.value?.let {
                mPayManager.queryPayResult(it.mOrderId)
            }
        }

        override fun onPayFailed() {
            TouchQos.reportEvent(
                "pay", "err", "[]",
                "/app/api/pe/v3/charge/{order_id}/pay",
                orderDetailUI.orderLiveData.value?.spotId,
                orderDetailUI.orderLiveData.value?.mOperatorId,
                orderDetailUI.orderLiveData.value?.orderId
            )
            // A failed payment re-applies the order already shown, so the page stays on its unpaid
            // state.
            orderDetailUI.orderLiveData.value?.let {
                setChargingOrder(it)
            }
        }

        override fun onPaySuccess(order: ChargingOrder) {
            setChargingOrder(order)
            TouchQos.reportEvent(
                "pay",
                "success",
                spotId = orderDetailUI.orderLiveData.value?.spotId,
                operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                orderId = orderDetailUI.orderLiveData.value?.orderId
            )
        }

        override fun onQueryFailed() {
            TouchQos.reportEvent(
                "pay", "err", "[]",
                "/pe/app/charging/v1/order/{orderId}",
                orderDetailUI.orderLiveData.value?.spotId,
                orderDetailUI.orderLiveData.value?.mOperatorId,
                orderDetailUI.orderLiveData.value?.orderId
            )
        }

    }

    private fun showPayError(msg: String, errorId: String) {
        ChargingPileCommonDialog.Builder(context)
            .setMessage(msg)
            .setConfirmText(R.string.charging_pile_i_know)
            .build().show()
        // Only these error ids reload the order; any other error just shows the dialog.
        if (!isEmptyObject(errorId)) {
            if (errorId == "order_have_paid" ||
                errorId == "unsupported_pay_with_coupon" ||
                errorId == "exist_consumed_coupon" ||
                errorId == "coupon_expired" ||
                errorId == "coupon_used" ||
                errorId == "coupon_not_found"
            ) {
                refreshOrderDetail()
            }
        }
    }


    private fun initClick() {
        mBinding.chargingPileRedPacket.redPacketView.setOnStateListener {
        }?.setOnOpenListener {
        }

        mBinding.invoice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View) {
                orderDetailUI.orderLiveData.value?.let {
                    // A null invoiceRequested counts as false, so nothing opens.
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

        mBinding.coupon.setOnClickListener {
            openCouponList(it)
        }

        mBinding.durationLayout.setOnClickListener(object : NoDoubleClickListener(3000) {
            override fun onViewClick(v: View) {
                TouchQos.reportEvent(
                    "pay", "go",
                    spotId = orderDetailUI.orderLiveData.value?.spotId,
                    operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderId = orderDetailUI.orderLiveData.value?.orderId
                )

                orderDetailUI.orderLiveData.value?.let {
                    // When checkOrderStatus holds, the status path is applied and settlement is
                    // not attempted.
                    if (checkOrderStatus(it)) {
                        applyStatus("/pe/app/charging/v1/{order_id}/settlement")
                        return
                    }
                    // Only an unpaid order is settled from here.
                    if (it.mPayStatus == "unpaid") {
                        settleWithCoupon(it.orderId, getPageSource())
                    }
                }
            }
        })
        mBinding.btnPay.setOnClickListener(object : NoDoubleClickListener(1500) {
            override fun onViewClick(v: View) {

                TouchQos.reportEvent(
                    "pay", "go",
                    spotId = orderDetailUI.orderLiveData.value?.spotId,
                    operatorId = orderDetailUI.orderLiveData.value?.mOperatorId,
                    orderId = orderDetailUI.orderLiveData.value?.orderId
                )

                orderDetailUI.orderLiveData.value?.let {

                    // With a page source and a pay type other than "7", payment goes through
                    // settlement; a fresh View is passed because the handler takes one, not the
                    // tapped view.
                    if (getPageSource().isNotEmpty() && it.mPayType != "7") {
                        onSettlementPayClick(it.orderId, getPageSource(), View(context))
                    } else {
                        // Orders whose automatic payment failed are sent to cash pay instead of
                        // channel selection.
                        if (it.isAutoNsFailed) {
                            checkOrderInfoAndCashPay()
                        } else {
                           startPayChannelSelection()

                        }
                    }
                }


            }

        })
        mBinding.tvViewComment.setOnClickListener {
            onCommentClick(it)
        }

        mBinding.llWriteComment.setOnClickListener {
            onFeedbackClick(it)
        }
    }


    private fun openCouponList(view: View?) {
        orderDetailUI.orderLiveData.value?.let {
            // Coupons can be picked only while the order is unpaid; otherwise a toast explains it.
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
                PEFlutterModule.getInstance()
                    .openPage(
                        requireActivity(),
                        "couponlist",
                        linkedMapOf<String, Any?>(
                            "scene" to "order",
                            "coupon_biz_code" to "charging_external",
                            "city" to cityCode,
                            "operator" to operatorId,
                            "group" to groupId,
                            "actual_price" to actualPrice?.toDouble(),
                            "electricity_price" to electricityPrice?.toDouble(),
                            "service_price" to servicePrice?.toDouble(),
                            "couponUuid" to couponUuid,
                            "order_client" to it.order_client
                        )
                    )
            } else {
                ToastUtil.showToast("订单已结算, 暂不支持使用卡券!")
            }
        }

    }

}
