package cn.com.evsano.chargingmap.chargingpile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.CommonBaseFragment
import cn.com.evsano.OnPayListener
import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.ui.feedback.CommentDetailActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.widget.core.utils.PeToastUtils
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.Result
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * This shows one charging order. The order comes from the "order" argument or from saved state,
 * and payment and coupon updates are driven through the view model.
 */
class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    private lateinit var mBinding: ChargingorderdetailfragmentBinding

    /** 订单数据 */
    private var chargingOrder: ChargingOrder? = null

    /**
     * 电费
     */
    private var electricityPrice: String? = null
    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null
    private var doingDialog: CustomDoingContentViewDialog? = null
    private var fromAutoPay = false
    private val viewModel by viewModels<ChargingPileOrderDetailFragmentViewModel>()
    // 数据分发
    private var orderDetailUI: OrderDetailUIIml = OrderDetailUIIml()
    private val payManager = PEChargingPayManagerKt()

    /**
     * This only updates the stored order and the UI holder. Nothing is fetched here.
     */
    fun setChargingOrder(mChargingOrder: ChargingOrder) {
        chargingOrder = mChargingOrder
        //数据分发
        orderDetailUI.order = mChargingOrder
    }

    /**
     * 显示价格接口
     */
    fun showOrderDetail(order: ChargingOrder) {
        //数据分发
        orderDetailUI.order = order
        setChargingOrder(order)
        orderDetailUI.electricityPrice = electricityPrice
        //convert data
        loadOrderDetail(order)
    }

    /**
     * 不中断的更新订单状态,从缓存里面找数据
     */
    private fun reloadOrder(orderId: String? = null) {
        // An explicit id takes precedence over the current order's id. If both are null, nothing
        // is loaded.
        val order = orderId ?: chargingOrder?.orderId
        order?.run {
            loadOrderById(this, true)
        }
    }

    private fun updateTitle(paramsPath: String) {
        orderDetailUI.paramsPath = paramsPath
        orderDetailUI.updateOrderTitle()
    }

    /**
     * A success result with no data changes nothing. Errors and other statuses are only logged.
     */
    private fun getOrderSuccess(result: Result<ChargingOrder>) {
        if (result.isSucess()) {
            result.dataifExit?.run {
                hideLoadingView()
                showOrderStatusViews()
                showOrderDetail(this)
                // 存储订单，日志记录
                chargingOrder = this
                saveOrderPayInfoInLog()
            }
        } else if (result.isError()) {
            orderDetailLog(
                        "error",
                        result.msg,
                        "1", "1",
                        "chargingOrder_$chargingOrder",
                        "", "order_params", ""
                )
        } else {
            orderDetailLog(
                        "other",
                        "${result.status}",
                        "1", "1",
                        "chargingOrder_$chargingOrder",
                        "", "order_params", ""
                )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ChargingorderdetailfragmentBinding.inflate(layoutInflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chargingOrder = arguments?.getSerializable("order") as ChargingOrder?
        fromAutoPay = arguments?.getBoolean("fromcharging") ?: false
        if (chargingOrder == null) {
            // Without an order there is nothing to show, so the host activity is closed.
            activity?.finish()
            return
        }
        // 优先使用保存的订单状态恢复页面
        if (savedInstanceState != null && savedInstanceState.getSerializable(ORDER_TAG) != null
            && savedInstanceState.getSerializable(ORDER_TAG) is ChargingOrder
        ) {
            chargingOrder = savedInstanceState.getSerializable(ORDER_TAG) as ChargingOrder
            fromAutoPay = savedInstanceState.getBoolean(FROM_CHARGING_TAG, false)
            // Going through updateCharingOrder also stores the restored order before rendering.
            updateCharingOrder(chargingOrder!!)
        } else {
            showOrderDetail(chargingOrder!!)
        }
        // This is cleared once the first render is chosen, so every later save stores false in
        // FROM_CHARGING_TAG.
        fromAutoPay = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ORDER_TAG, chargingOrder)
        outState.putBoolean(FROM_CHARGING_TAG, fromAutoPay)
    }

    /**
     * 通过订单id加载订单详情
     */
    private fun loadOrderById(orderId: String, fromCache: Boolean = false) {
        // The observer is bound to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        viewModel.getOrder(orderId).observe(viewLifecycleOwner) {
            getOrderSuccess(it)
        }
    }

    fun updateCharingOrder(mOrder: ChargingOrder) {
        chargingOrder = mOrder
        showOrderDetail(mOrder)
    }

    private fun enterChargingSpotDetail() {
        chargingOrder?.run {
            var isFootPage = this.isFootPageSpot
            if (isFootPage) {
                flutterDetailPage(this)
            } else {
                // A missing station id is passed as an empty string.
                ChargingPileActivity.newInstance(context,
                            ChargingPileInitEntity(this.mSpotStationId ?: "", this.mSpotId, getString(R.string.app_foregroud_need_login_booking_pile)))
            }
        }
    }

    @AfterPermissionGranted(0x22)
    fun callCustomerService() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CALL_PHONE)) {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only fills in the dialer. The user still places the call.
            intent.data = Uri.parse("tel:" + FlutterCommon.orderDetailSeriveCall)
            startActivity(intent)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.charging_order_detail_call_service), 0x22, Manifest.permission.CALL_PHONE)
        }
    }

    private fun callCustomerService(callPhone: String) {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CALL_PHONE)) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$callPhone")
            startActivity(intent)
        } else {
            // Every request path uses code 0x22. After a grant, the no-arg overload runs and dials
            // FlutterCommon.orderDetailSeriveCall, not the callPhone passed here.
            EasyPermissions.requestPermissions(this, getString(R.string.charging_order_detail_call_service), 0x22, Manifest.permission.CALL_PHONE)
        }
    }

    fun setDoingDialog(doingDialog: CustomDoingContentViewDialog?) {

        this.doingDialog = doingDialog
    }

    /**
     * This makes the loading view visible. The failure paths end it with hideLoadingView.
     */
    fun hideLoading2() {
        mBinding.loadingView.show()
    }

    /**
     * 重新加载优惠券
     */
    private fun refreshCoupon(couponName: String, couponUuid: String) {
        orderDetailUI.couponName = couponName
        orderDetailUI.couponUuid = couponUuid
    }

    /**
     * 用优惠券计算后的价格更新订单金额，并刷新优惠券
     */
    fun updateCouponPrice(couponPrice: CouponPrice, order: ChargingOrder, coupon: CouponInfo) {
        // If a later field throws, the fields assigned before it keep their new values. The
        // exception is reported under "cat208".
        try {
            // A missing charge is stored as an empty string.
            order.mElectricityPrice = couponPrice.electricityCharge?.actual ?: ""
            order.mServicePrice = couponPrice.serviceCharge?.actual ?: ""
            order.mActualPrice = couponPrice.totalCharge.actual ?: ""
            setChargingOrder(order)
            refreshCoupon(coupon.couponName, coupon.couponUuid)
        } catch (e: Exception) {
            TouchQos.reportException("cat208", e)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            // This ignores requestCode, so a grant for any request dials the default service
            // number.
            override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                callCustomerService()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            }
        })
    }

    fun onClickJustPay(orderId: String, couponUuid: String) {
        hideLoading2()
        val observe = viewModel.settlementCoupon(orderId, couponUuid)
        observe.observe(viewLifecycleOwner) { response ->
            if (response.isSucess() && response.dataifExit?.isSuccess() == true) {
                updateTitle("/pe/app/charging/v1/{order_id}/settlement")
            } else { // failed
                hideLoadingView()
                // The fixed fallback text is used when the body carries no message. A null
                // resultCode falls into the title branch of forwardShowPrice.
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

    fun settlementPayClick(orderId: String, couponUuid: String, v: View) {
        hideLoading2()
        val observe = viewModel.settlementCoupon(orderId, couponUuid)
        observe.observe(viewLifecycleOwner) { response ->
            if (response.isSucess() && response.dataifExit?.isSuccess() == true) {
                // onClickPay reads orderDetailUI's current order. The reload result arrives
                // asynchronously, so it can land after payment has started.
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

    fun onClickPay() {
        val order = orderDetailUI.orderLiveData.value
        order?.run {
            val observe = viewModel.getPayChannels(this.mGroupId)
            observe.observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Success -> {
                        // An empty or missing channel list is treated the same as a failed
                        // request.
                        if (!it.data2.isEmptyObject()) {
                            val data = it.data2 as List<PayChannel>
                            payManager.payChargingOrder(this, 4, payListener, data)
                        } else {
                            ToastUtil.showToast3("获取支付渠道失败")
                            TouchQos.recordChargeEvent("pay", "err", "获取支付渠道失败", "/pe/app/payment/v2/charging-pay-channel",
                                orderDetailUI.orderLiveData.value?.spotId,
                                orderDetailUI.orderLiveData.value?.mOperatorId,
                                orderDetailUI.orderLiveData.value?.orderId)
                        }
                    }
                    else -> {
                        ToastUtil.showToast3("获取支付渠道失败")
                        TouchQos.recordChargeEvent("pay", "err", "获取支付渠道失败", "/pe/app/payment/v2/charging-pay-channel",
                            orderDetailUI.orderLiveData.value?.spotId,
                            orderDetailUI.orderLiveData.value?.mOperatorId,
                            orderDetailUI.orderLiveData.value?.orderId)
                    }
                }
            }
        }
    }

    private val payListener = object : OnPayListener {
        // After a payment result, both the order and the user data are refreshed.
        override fun onPayResult() {
            reloadOrder()
            initUser()
        }

        override fun cancel() {

        }

    }

    companion object {
        private val REQUEST_CODE_PAY = 0x55
        private val REQUEST_CODE_ORDER = 0x56
        private val COUPON_TAG = "orderdetailcoupontag"
        private val ORDER_TAG = "orderdetailordertag"
        private val FROM_CHARGING_TAG = "orderdetailfromchargingtag"

        fun newInstance(chargingOrder: ChargingOrder, fromAutoPay: Boolean): ChargingPileOrderDetailFragment {
            val arg = Bundle()
            arg.putSerializable("order", chargingOrder)
            // A Boolean is Serializable, so the getBoolean("fromcharging") call in onViewCreated
            // still reads it back.
            arg.putSerializable("fromcharging", fromAutoPay)
            val fragment = ChargingPileOrderDetailFragment()
            fragment.arguments = arg
            return fragment
        }

        /**
         * This is the same key the order is saved under in onSaveInstanceState.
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

        fun getRequestCode(): Int {
            return REQUEST_CODE_PAY
        }

        fun getSecondRequestCode(): Int {
            return REQUEST_CODE_ORDER
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0x10 && resultCode == 0x01) {
            showOrderStatusViews()
        }

        // A successful return from the payment screen follows the same path as the listener
        // callback.
        if (resultCode == Activity.RESULT_OK && requestCode == PEChargingPayManagerKt.requestCode) {
            payListener.onPayResult()
        }
        // Request code 0x10 also triggers the reload regardless of resultCode.
        if (requestCode == CommentDetailActivity.requestCode || requestCode == 0x10) {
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
                    // A null json makes Gson return null, which leads to loadOrderById below.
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

    /**
     * 1.根据优惠券信息请求优惠券价格信息
     */
    private fun requestCouponOrderPriceInfo(coupon: CouponInfo) {
        val couponUuid = coupon.couponUuid
        val isPayController = coupon.isPayController

        // This requires chargingOrder to be non-null. It is set in onViewCreated before any result
        // can arrive.
        val costRequest = CostRequest(chargingOrder!!.spotId, chargingOrder!!.mOrderId, couponUuid, !isPayController)
        var couponPrice: CouponPrice? = null
        doingDialog?.show()
        viewModel.getOrderCoupon(costRequest).observe(viewLifecycleOwner) {

            if (it.isSucess()) {
                SHA.d("costRequest", "$costRequest")
                SHA.d("couponPrice.electricityCharge.actual", couponPrice?.electricityCharge?.actual ?: "")

                doingDialog?.startDoing {
                    couponPrice = it.dataifExit
                    doingDialog?.stopDoing("确定")
                    forwardShowPrice()
                }
            } else {
                doingDialog?.stopDoing("检查")
                // The response status is passed as the error code, so a status of "1032" clears
                // the coupon.
                forwardShowPrice(it.msg, it.status)
                couponPrice = null
            }

        }

    }

    /*
    错误码 1032 时清空优惠券并重新加载订单，其它情况在订单标题中显示错误信息
     */
    private fun forwardShowPrice(message: String? = "数据异常", errorCode: String? = "") {

        // Only the literal "1032" clears the coupon and reloads. A null or any other code shows
        // the message in the title.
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
                    // For example, workName "A" and message "x" give the title "A（x）", with
                    // full-width parentheses.
                    val flutterPage = "$workName（$message）"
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
        orderDetailUI.orderLiveData.value?.run {
            hideLoading2()

            viewModel.getOrder(this.orderId).observe(viewLifecycleOwner) {
                var orderData = it.dataifExit
                // The order is fetched again before paying, so an order that is already paid only
                // updates the holder and shows a toast. Statuses that are neither success nor
                // error leave the loading view shown.
                if (it.isSucess() && orderData != null && !orderData.isPaid()) {
                    setChargingOrder(orderData)
                    viewModel.getPayChannels(orderData.mGroupId).observe(viewLifecycleOwner) { channels ->
                        hideLoadingView()
                        if (channels is Result.Success && !channels.data2.isEmptyObject()) {
                            payManager.payChargingOrder(orderData!!, 4, payListener, channels.data2 as List<PayChannel>)
                        } else {
                            ToastUtil.showToast3("获取支付渠道失败")
                        }
                    }
                } else if (it.isSucess() && orderData != null && orderData.isPaid()) {
                    // 修改fragment中的参数
                    hideLoadingView()
                    setChargingOrder(orderData)
                    PeToastUtils.showMessage(context, "支付已完成")
                } else if (it.isError()) {
                    // 错误消息
                    hideLoadingView()
                    PeToastUtils.showMessage(context, "获取订单信息失败，请重试")
                }

            }

        }


    }




}
