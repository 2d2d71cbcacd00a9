package cn.com.evsano.chargingmap.chargingpile

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import base.CommonBaseFragment

import cn.com.evsano.OnPayListener
import cn.com.evsano.chargingmap.adapter.ParkingFeeDeductAdapter
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.feedback.CommentDetailActivity
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.qos.TouchQos

class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    private var fromAutoPay = false
    private val payListener: OnPayListener
    private var servicePrice: String? = null
    private var electricityPrice: String? = null
    private lateinit var binding: ChargingorderdetailfragmentBinding
    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null
    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null

    private var orderDetailUI = OrderDetailUIIml()

    private val viewModel: ChargingPileOrderDetailFragmentViewModel by viewModels()
    private val parkingFeeAdapter by lazy { ParkingFeeDeductAdapter() }
    private var couponUuid: String

    private fun onCommentClick(view: View) {
        val chargingOrder = orderDetailUI.orderLiveData.value
        // Clicks before an order is loaded, or while detached from an activity, do nothing.
        if (chargingOrder != null) {
            activity?.run { CommentDetailActivity.start(this, CommentDetailActivity.requestCode, chargingOrder.mGroupId, chargingOrder.orderId) }
        }
    }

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
        val chargingOrder = orderDetailUI.orderLiveData.value
        if (chargingOrder != null) {
            // Both variants need an unpaid customer order with isFeilAlertMessage set. The free
            // variant needs isFinished and the normal one needs isEnd. If neither holds, no
            // loading is shown and no request is made.
            val isFreeOrder = chargingOrder.isUnpaid && chargingOrder.isFinished && chargingOrder.isCustomer && chargingOrder.isFeilAlertMessage
            val isNormalOrder = chargingOrder.isUnpaid && chargingOrder.isEnd && chargingOrder.isCustomer && chargingOrder.isFeilAlertMessage
            if (isFreeOrder || isNormalOrder) {
                showRetryLoading()
                chargingOrder.mOrderId.let {
                    // The order's mOrderId is passed as both arguments. Results are observed on
                    // the view lifecycle, so emissions after the view is destroyed are not
                    // delivered.
                    viewModel.settlementQuotaOrder(it, it).observe(viewLifecycleOwner, Observer {
                        doingDialog?.dismiss()
                        if (it.isSucess) {
                            // A successful call whose payload is null or not flagged successful is
                            // still a failure. It gets the same toast and qos report as a call
                            // error.
                            if (it.dataifExit?.isSuccess != true) {
                                val errMsg = "操作失败：${it.dataifExit?.message ?: ""},请重新尝试"
                                ToastUtil.showToast3(errMsg)
                                // Qos failure events are recorded only when the caller passes a
                                // pay method in errFrom.
                                errFrom?.let { qos ->
                                    TouchQos.recordChargeEvent("pay", "err", errMsg, qos,
                                            orderDetailUI.orderLiveData.value?.spotId, orderDetailUI.orderLiveData.value?.mOperatorId,
                                            orderDetailUI.orderLiveData.value?.orderId)
                                }
                            } else {
                                // The title is updated only after settlement is confirmed
                                // successful.
                                updateTitle(errFrom)
                            }
                        }

                        if (it.isError) {
                            doingDialog?.dismiss()
                            val errMsg = "操作失败：${it.toUIError()?.message ?: ""},请重新尝试"
                            ToastUtil.showToast3(errMsg)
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
        viewModel.getCouponList(order).observe(viewLifecycleOwner, Observer {
            var couponName = ""
            if (it.isSucess) {
                // A count is shown only when suitableTotal is above zero, e.g. 3 gives "3 张卡券可用".
                // A null payload maps to NO_COUPON_ERROR, and a payload with zero or null total
                // maps to NO_COUPON.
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
            // This runs on every emission, so a state that is neither success nor error passes an
            // empty name.
            updateTextPairStatic(couponName, "")
        })
    }

    /**
    根据当前的couponUuid（优惠券Uuid）进行获取当前此订单的最终支付的价格信息
     */
    private fun requestCouponOrderPriceInfo(info: CouponInfo) {
        val order = orderDetailUI.orderLiveData.value
        order?.let {
            hideLoading2()
            viewModel.getCouponPrice(order.mOrderId, info.couponUuid).observe(this, Observer {
                hideLoadingView()
                if (it.isSucess) {
                    val priceInfo = it.dataifExit
                    // A success with a null price payload changes nothing and shows no toast.
                    priceInfo?.let {
                        applyCouponPrice(priceInfo, order, info)
                    }
                }
                if (it.isError) {
                    hideLoadingView()
                    val errMsg = it.toUIError()?.message ?: "卡券价格核算失败，请重新尝试！"
                    ToastUtil.showToast3(errMsg)
                }

            })
        }
    }

    /**
     * 根据封装的参数重新刷新获取订单
     *@param errFrom 支付方式，不为空时携带此支付方式进行qos上报。
     */
    private fun requestOrder(errFrom: String? = null) {
        val order = orderDetailUI.orderLiveData.value
        order?.let {
            hideLoading2()
            viewModel.getOrder(order.orderId).observe(viewLifecycleOwner, Observer {
                hideLoadingView()
                if (it.isSucess) {
                    it.dataifExit?.let {
                        // The success event is recorded before setChargingOrder, so its ids come
                        // from the order shown before the refresh.
                        errFrom?.let { qos ->
                            TouchQos.recordChargeEvent("pay", "success", null, qos,
                                    orderDetailUI.orderLiveData.value?.spotId, orderDetailUI.orderLiveData.value?.mOperatorId,
                                    orderDetailUI.orderLiveData.value?.orderId)
                        }
                        setChargingOrder(it)
                    }
                }
                if (it.isError) {
                    // Failure tracking uses the ids of the order captured before the request.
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
        // With showLoading false, hideLoading2 is skipped, but hideLoadingView still runs on each
        // emission.
        if (showLoading) {
            hideLoading2()
        }

        viewModel.getOrder(orderId).observe(viewLifecycleOwner, Observer {
            hideLoadingView()
            if (it.isSucess) {
                it.dataifExit?.let { order ->
                    setChargingOrder(order)
                    order.couponAvailable?.let {
                        // refreshOrder runs only when couponAvailable is true, mPayType is not
                        // "7", the order is unpaid, and it has no coupon info yet. A null
                        // couponAvailable skips it.
                        if (it && !order.mPayType.equals("7")) {
                            if (order.isUnpaid && !order.isCouponInfo) {
                                refreshOrder(order)
                            }
                        }
                    }
                }
            }
        })
    }
}
