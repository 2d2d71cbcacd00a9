package cn.com.evsano.chargingmap.chargingpile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel.ChargingPileOrderDetailFragmentViewModel
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding
import cn.com.evsano.map.databinding.ChargingorderdetailfragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.TouchQos
import base.CommonBaseFragment
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * Order detail screen for a charging-pile order: shows the order, prompts for coupons and
 * auto-pay, and tracks auto-pay settlement.
 */
class ChargingPileOrderDetailFragment : CommonBaseFragment() {

    companion object {
        // Suffix of the per-user key that records whether the auto-pay hint was shown
        private val SETTLEMENT_TAG = "charging_detail_autopay"
    }

    private var fromAutoPay = false

    private var chargingOrder: ChargingOrder? = null

    private lateinit var binding: ChargingorderdetailfragmentBinding

    private var servicePrice: String? = null

    private var electricityPrice: String? = null

    private var actualPrice: String? = null

    private var bottomSheetDialog: CustomBottomSheetDialogFragment? = null

    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null

    private var doingDialog: CustomDoingContentViewDialog? = null

    private var orderDetailUI: OrderDetailUIIml = OrderDetailUIIml()

    private var couponUuid: String = ""

    /**
     * Created on first access, so it must not be read before the fragment can supply a view model
     * to orderDetailUI.
     */
    private val viewModel: ChargingPileOrderDetailFragmentViewModel by lazy {
        orderDetailUI.getViewModel(this)
    }

    override fun getLayoutResId(): Int {
        // Fires the scan-view tracking event each time the layout id is requested; skipped when
        // there is no context.
        context?.run {
            TrackerEvent.ChargeScanView(this)
        }
        return R.layout.fragment_charging_pile_info
    }

    fun dismissBottomSheet() {
        bottomSheetDialog?.let {
            it.dismiss()
        }
    }

    fun hideLoadingView() {
        binding.nplLoading.hide()
    }

    fun showOrderDetail(order: ChargingOrder) {
        servicePrice = order.mServicePrice
        electricityPrice = order.mElectricityPrice
        actualPrice = order.mActualPrice

        binding.durationLayout.setDescription("充电电量")

        binding.invoice.setDescription("发票")
        binding.invoice.setValue("开发票")

        initClick()

        observeChargingOrder(order)

        // This coupon request and the one below cannot both fire: this path needs isCouponInfo
        // false, the later one needs it true and a pay type other than "7".
        if (order.isUnpaid && order.isNotAutoNs) {
            showCouponListIfNeeded(order)
        }

        if (fromAutoPay && order.isAutoNsFailed) {
            handleAutoNsFailed(order)
        }

        // The hint reads the stored auto-pay settings before the next line initialises them, so
        // these two calls must stay in this order.
        if (order.isOrderStatus && fromAutoPay) {
            showAutoPayInfoDialog(SETTLEMENT_TAG)
            AutoPayManager.initAutoPaySettingToSharedPreferences()
        }

        if (order.couponAvailable == true && !order.mPayType.equals("7") && order.isUnpaid && order.isCouponInfo) {
            requestCouponList(order)
        }
    }


    /**
     * Has no action of its own on click.
     */
    private class AutoPayErrorListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }


    fun loadOrderDetail(mOrder: ChargingOrder) {
        // Paid orders are shown as given; any other order is refreshed by id first.
        if (mOrder.isPaid) {
            showOrderDetail(mOrder)
        } else {
            requestUpdataOrderInfo(mOrder.orderId, true)
        }
    }

    private fun showAutoPayError() {
        loadingDialog?.hideLoading()
        context?.let {
            CommonAlertDialog.Builder(it)
                .setContent("自动支付超时， 请手动完成支付")
                .setRightButton(
                    "我知道了",
                    AutoPayErrorListener()
                )
                .build()
                .show()

            // The ids come from the current LiveData order, not from an argument, and are null
            // when no order is loaded.
            TouchQos.recordChargeEvent(
                categoryId = "auto_pay",
                subCategoryId = "err",
                info = "自动支付超时， 请手动完成支付",
                path = "/pe/app/charging/v1/order/{orderId}",
                chargeId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.spotId,
                chargeOperatorId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.mOperatorId,
                chargeOrderId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.orderId
            )
        }
    }

    /**
     * Shown at most once per mobile number and suffix: only when the auto-pay switch is on, either
     * pay setting is off and no record exists yet. With no context all three reads are null, and
     * nothing is shown.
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
            // The record is written before the sheet is shown, so a failed show still counts as
            // shown.
            SharedPreferencesUtil.storeRecordedOpenAutoPay(context, true, "${mobile}_$s")
            val autoPayInfoHitDialogViewBinding =
                DataBindingUtil.inflate<AutoPayInfoHitDialogViewBinding>(
                    layoutInflater,
                    R.layout.auto_pay_info_hit_dialog_view,
                    null,
                    false
                )

            // The literal is never empty, so the text is always set.
            if (!"开通先充电后支付功能，即可无需预充值，直接开启充电".isEmptyObject()) {
                autoPayInfoHitDialogViewBinding.text = "开通先充电后支付功能，即可无需预充值，直接开启充电"
            }
            showBottomSheet(autoPayInfoHitDialogViewBinding.root)
        }
    }

    private fun showCouponListIfNeeded(order: ChargingOrder?) {
        if (order != null && order.couponAvailable && order.isUnpaid && !order.isCouponInfo) {
            requestCouponList(order)
        }
    }

    /**
     * Failures are reported under separate codes rather than thrown; cat206 covers setup and show,
     * cat207 covers creation.
     */
    private fun showBottomSheet(view: View) {
        try {
            // Any earlier sheet is dismissed before its reference is replaced, so it cannot be
            // left open unreachable.
            dismissBottomSheet()
            bottomSheetDialog = CustomBottomSheetDialogFragment.newInstance()
            parentFragmentManager?.let { fragmentManager ->
                try {
                    bottomSheetDialog?.setCustomView(view)
                    bottomSheetDialog?.setNullableTitle("先充电后支付")
                    bottomSheetDialog?.setClickListener(object : NoDoubleClickListener() {

                        override fun onViewClick(v: View?) {
                            dismissBottomSheet()
                            ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                        }
                    })

                    // The tag check keeps a second copy from being shown when one is already in
                    // the fragment manager.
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

    private fun showRetryLoading() {
        // Replaces any retry dialog already open; the new one cannot be dismissed by the user.
        doingDialog?.dismiss()
        context?.let {
            val view = layoutInflater.inflate(R.layout.niopower_activity_execute_loading, null)
            val title = view.findViewById<TextView>(R.id.tv_status_dec)
            title.text = "正在重试"
            doingDialog = CustomDoingContentViewDialog.Builder(it)
                .setContent(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build()
            doingDialog?.show()
        }
    }


    /**
     * Converts cents to a two-decimal string, e.g. 1234 -> "12.34", 5 -> "0.05". The format uses
     * the default locale, so the separator may be a comma.
     */
    private fun formatPriceCents(i: Int): String {
        return (String.format("%.2f", i.toFloat() / 100F))
    }

    private fun handleAutoNsFailed(order: ChargingOrder?) {
        if (order != null && order.isAutoNsFailed) {
            TouchQos.sendTouchEvent(
                categoryId = "auto_pay",
                subCategoryId = "go",
                chargeId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.spotId,
                chargeOperatorId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.mOperatorId,
                chargeOrderId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.orderId
            )

            hideLoadingView()
            loadingDialog?.hideLoading()
            loadingDialog = ChargingMapLoadingFragmentDialog.newInstance("支付中")
            loadingDialog?.let {
                // The tag check keeps a second loading dialog from being stacked.
                if (!it.isAdded && parentFragmentManager.findFragmentByTag(
                        "ChargingMapLoadingFragmentDialog"
                    ) == null
                ) {

                    it.show(parentFragmentManager, "ChargingMapLoadingFragmentDialog")
                }
            }

            // The observer is bound to the view lifecycle, so poll results stop arriving once the
            // view is destroyed.
            viewModel.getPollData(order.mOrderId).observe(viewLifecycleOwner) { pollData ->
                when (pollData.type) {
                    "checkAutoPayChargingOrderStatus" -> {
                        val paidOrder = pollData.result.getDataifExit<ChargingOrder?>()
                        paidOrder?.let { innerChargingOrder ->
                            if (innerChargingOrder.isPaid) {
                                TouchQos.sendTouchEvent(
                                    categoryId = "auto_pay",
                                    subCategoryId = "success",
                                    chargeId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.spotId,
                                    chargeOperatorId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.mOperatorId,
                                    chargeOrderId = (orderDetailUI.orderLiveData.value as ChargingOrder?)?.orderId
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
                        showCouponListIfNeeded(pollData.result.getDataifExit<ChargingOrder?>())
                    }
                }

            }
        }

        // Runs on every call, even when the order is null or not failed: after 3 seconds the
        // loading views are hidden whatever the poll has returned. Skipped when the activity is
        // gone or finishing.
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

    private fun showSettlementFailDialog(order: ChargingOrder) {
        // Only unpaid monthly-settlement orders get this dialog. A missing alert message falls
        // back to a generic retry text.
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

    @SuppressLint("RestrictedApi")
    fun callCustomerService() {
        // Throws if the fragment is not attached.
        val context = context!!
        if (EasyPermissions.hasPermissions(context, "android.permission.CALL_PHONE")) {
            val phoneNumber =
                ResUtils.getString(com.nio.pe.niopower.niopowerlibrary.R.string.commonbusiness_niopower_customer_service_phone_number)
            // Opens the dialer with the number filled in; the user still places the call.
            startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$phoneNumber")))
        } else {
            PermissionUtil.requestWithRationale(
                context,
                "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        // Asks for the permission only after the rationale callback, using request
                        // code 1.
                        PermissionHelper.newInstance(this@ChargingPileOrderDetailFragment)
                            .directRequestPermissions(1, "android.permission.CALL_PHONE")
                    }
                })
        }
    }

    fun getDoingDialog(): CustomDoingContentViewDialog? {
        return doingDialog
    }
}
