package cn.com.evsano.chargingmap.chargingpile

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.ChargingUIDataFactory
import cn.com.evsano.chargingmap.chargingpile.chargingready.FlowCountDownUtil
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.map.R
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.vehicle.view.CardOption
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class ChargingPileFragmentKt : CommonBaseFragment(),
    ChargingPileStateListenerKt {

    private var commonDialog: ChargingPileCommonDialog? = null

    private var commonDialog2: ChargingPileCommonDialog? = null

    private var loadingDialog: ChargingMapLoadingFragmentDialog? = null

    private var disposable: Disposable? = null

    private var countDownDisposable: FlowCountDownUtil.Disposable? = null

    private var chargingPileInfo: ChargingPileInfo? = null

    private var uiChargingReady: UiChargingReady? = null

    private var chargingVehicleVin: ChargingVehicleVin? = null

    private var isAutoCharging = false

    private var contentView: View? = null

    private var viewManager: ChargingPileViewManagerKt? = null

    private var stateManager: ChargingPileStateManagerKt? = null

    private var chargingOrder: ChargingOrder? = null

    private val lazyDelegate = kotlin.lazy { null }

    private var orderId: String = ""

    private var stationId: String? = null

    private var operatorId: String? = null

    private var spotId: String = ""

    fun updateChargingOrder(chargingOrder: ChargingOrder) {
        try {
            this.chargingOrder = chargingOrder
            // An unpaid order is only stored. Loading is hidden and the subscription disposed only
            // once the order is paid.
            if (chargingOrder.isPaid()) {
                viewManager?.onOrderPaid(chargingOrder)
                loadingDialog?.hideLoading()
                disposable?.dispose()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat176", e)
        }
    }

    fun isInChargingState(): Boolean {
        val view = contentView
        // Reading into a local lets the smart cast hold for the isCharging call.
        return view is ChargingStateView && view.isCharging()
    }

    fun checkWxNsOpenResult(interval: Int?, duration: Int?) {
        val count: Int
        val intervalMillis: Long
        if (interval != null && interval > 0 && interval != 0 && duration != null
            && duration > 0 && duration > interval
        ) {
            // Interval and duration are in seconds. Integer division drops the remainder: interval
            // 3 and duration 10 give 3 ticks of 3000 ms. Requiring duration > interval keeps the
            // count at 1 or more.
            count = duration / interval
            intervalMillis = interval * 1000L
        } else {
            // Defaults when the server gives no usable polling window
            count = 5
            intervalMillis = 2000L
        }
        // A poll already in progress makes later calls return here, so the first call's count and
        // interval stay in force until completion clears the field.
        if (countDownDisposable != null) {
            return
        }
        // Shared across all ticks. Once a query returns true, later ticks skip querying, but the
        // countdown still runs to onCompletion.
        var wxNsChecked = false
        countDownDisposable = FlowCountDownUtil.countDown(count, intervalMillis, object : FlowCountDownUtil.CountDownCallback {
            override fun onCompletion() {
                hideLoading()
                // The toast shows only while the field is still set. Nulling it here also lets a
                // later call start a new poll.
                if (countDownDisposable != null) {
                    countDownDisposable?.dispose()
                    countDownDisposable = null
                    ToastUtil.showToast("\u672a\u6388\u6743\u5fae\u4fe1\u652f\u4ed8\u5206, \u8bf7\u9009\u62e9\u5176\u5b83\u65b9\u5f0f\u652f\u4ed8")
                }
            }

            override fun onNext(tick: Int) {
                // Each tick starts its own coroutine, and the flag is set only after a query
                // returns. A query that outlasts the interval can therefore overlap the next one.
                lifecycleScope.launch {
                    if (!wxNsChecked) {
                        wxNsChecked = queryWxNsOpenResult()
                    }
                }
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * True only with an attached context, the pay dialog flag off and auto-pay on.
     */
    fun isAutoPayWithoutDialog(): Boolean {
        val context = context
        var result = false
        if (context != null) {
            val sShPayFragmentDialog = SharedPreferencesUtil.getSShPayFragmentDialog(context)
            val autoPaySetting = SharedPreferencesUtil.getAutoPaySetting(context)
            if (!sShPayFragmentDialog && autoPaySetting) {
                result = true
            }
        }
        return result
    }

    override fun onActionFailed(
        action: String?,
        error: String?,
        response: BaseResponse<*>?,
        request: ChargingActionRequest?,
        errorCode: String?
    ) {
        // Loading, dialogs and the charging view are reset before any failure dialog is built, so
        // the new dialog is not dismissed by this cleanup.
        hideLoading()


        clearDialogs()
        dismissDialogs()


        onChargeCancelled()

        resetChargingView()


        // These three actions return after their own dialog, so they never reach the failure
        // dialog or the charge event below.
        when (action) {
            "user_no_prepayment" -> {
                try {
                    // Only this branch keeps its dialog in commonDialog.
                    commonDialog =
                        showActionDialog(
                            "\u53d6\u6d88",
                            "\u786e\u5b9a",
                            "\u8bf7\u5148\u9884\u5b58\u8d39\u7528\u518d\u5145\u7535",
                            Runnable { openPrePayPage() },
                            request,
                            errorCode
                        )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat183", e)
                }
                return
            }

            "data_fetch_failed" -> {

                try {
                    showActionDialog(
                        "\u53d6\u6d88",
                        "\u91cd\u8bd5",
                        if (error.isNullOrEmpty()) {
                            "\u5927\u5ba2\u6237\u72b6\u6001\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                        } else {
                            error
                        },
                        Runnable { startChargingState() },
                        request,
                        errorCode
                    )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat184", e)
                }
                return
            }

            "have_unpaid_cs_order", "have_charging_order", "have_unpaid_ps_order" -> {
                try {
                    var tipMsg = "\u60a8\u6709\u672a\u7ed3\u675f\u7684\u8ba2\u5355\uff0c \u662f\u5426\u7acb\u5373\u67e5\u770b"
                    if (!error.isNullOrEmpty()) {
                        tipMsg = error
                    }
                    showActionDialog(
                        "\u53d6\u6d88",
                        "\u7acb\u5373\u67e5\u770b",
                        tipMsg,
                        Runnable { fetchUnfinishedOrder() },
                        request,
                        errorCode
                    )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat182", e)
                }
                return
            }
        }
        try {
            if (request != null) {
                var reason = ""
                if (request.isStartRequest()) {
                    // The refund reason is added only for auto charging. The flag is reset after
                    // the start-failure dialog so the next start begins clear.
                    if (isAutoCharging) {
                        reason = "\u5df2\u53d1\u8d77\u9000\u6b3e\uff0c\u9884\u8ba11\u4e2a\u5de5\u4f5c\u65e5\u5185\u8fd4\u56de\u5230\u539f\u652f\u4ed8\u5e10\u6237"
                    }
                    showFlaggedDialog(
                        "\u5f00\u542f\u5145\u7535\u5931\u8d25",
                        error,
                        false,
                        reason,
                        lastPayMode
                    )

                    isAutoCharging = false
                } else {
                    showFlaggedDialog(
                        "\u7ed3\u675f\u5145\u7535\u5931\u8d25",
                        error,
                        true,
                        null,
                        orderArgKey
                    )
                }
            } else {
                showFlaggedDialog(
                    "\u64cd\u4f5c\u5931\u8d25 \u8bf7\u91cd\u65b0\u5c1d\u8bd5",
                    error, null, null, null
                )
            }


            // A charge event is recorded only with an error code and a request that is a start or
            // a stop. Any other failure only gets the dialog.
            if (errorCode != null) {
                if (request != null && request.isStartRequest()) {

                    TouchQos.recordChargeEvent(
                        "start",
                        "err",
                        error,
                        errorCode,
                        spotId,
                        operatorId,
                        orderId
                    )
                } else if (request != null && request.isStopRequest()) {
                    TouchQos.recordChargeEvent(
                        "stop",
                        "err",
                        error,
                        errorCode,
                        spotId,
                        operatorId,
                        orderId
                    )
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat185", e)
        }
    }

    @SuppressLint("RestrictedApi")
    fun dialPhoneWithPermission() {
        // Throws if the fragment is not attached to a context.
        val context = context!!
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE)) {
            dialPhone(bannerPageName)
            if (commonDialog2?.isShowing == true) {
                commonDialog2?.dismiss()
            }
        } else {
            PermissionUtil.showRational(
                context,
                "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        // Uses request code 1. The result is matched on that code when the
                        // permission answer returns.
                        PermissionHelper.newInstance(this@ChargingPileFragmentKt)
                            .directRequestPermissions(1, Manifest.permission.CALL_PHONE)
                    }
                })
        }
    }

    fun isParkingFeeDeductAvailable(): Boolean {
        val deductInfo = chargingPileInfo?.parkingFeeDeductInfo
        if (deductInfo != null) {
            // Without pile info or deduct info the answer is false.
            return deductInfo.deductAvailable
        }
        return false
    }

    fun showTipDialog(content: CharSequence?): ChargingPileCommonDialog? {
        // Existing dialogs are closed even when content is null and nothing new is shown.
        dismissDialogs()
        clearDialogs()
        var dialog: ChargingPileCommonDialog? = null
        if (content == null) {
            return null
        }
        try {
            val tipDialog = ChargingPileCommonDialog.Builder(context)
                .setContent(content)
                .setSingleButtonDismissRes(R.string.charging_pile_i_know)
                .build()
            tipDialog.show()
            dialog = tipDialog
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat197", e)
        }
        return dialog
    }

    override fun onPrepayStatusFailed() {
        dismissDialogs()
        clearDialogs()
        showTipDialog("\u83b7\u53d6\u652f\u4ed8\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8")
        // The prepayment status path is recorded in the error-code field of the event.
        TouchQos.recordChargeEvent(
            "prepay",
            "err",
            "\u83b7\u53d6\u652f\u4ed8\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8",
            "/pe/app/charging/v1/prepayment/status",
            spotId,
            operatorId,
            orderId
        )
    }

    /**
     * Returns true both when the order is paid and when it timed out, and only the timeout calls
     * onPaymentTimeout. With startTime 10000 and timeout 60000, the timeout fires once the clock
     * passes 70000.
     */
    fun checkOrderPaidOrTimeout(chargingOrder: ChargingOrder, startTime: Long, timeout: Long): Boolean {
        try {
            if (chargingOrder.isPaid()) {
                return true
            }
            if (System.currentTimeMillis() - startTime > timeout) {
                onPaymentTimeout()
                return true
            }
        } catch (e: Exception) {
            // Any exception is reported and yields false, so the caller keeps waiting.
            TouchQos.reportThrowable("cat178", e)
        }
        return false
    }

    fun showConfirmDialog(
        lSequence: CharSequence,
        rSequence: CharSequence,
        content: CharSequence,
        runnable: Runnable
    ): ChargingPileCommonDialog? {
        try {
            dismissDialogs()
            clearDialogs()
            val dialog = ChargingPileCommonDialog.Builder(context)
                .setContent(content)
                .setLeftButton(lSequence) { di, which -> onConfirmDialogCancel(di, which) }
                .setRightButton(rSequence) { di, which -> onConfirmDialogConfirm(runnable, di, which) }
                .build()
            dialog.show()
            return dialog
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat200", e)
            return null
        }
    }

    override fun openChargerLockSucess(mChargingParkSatus: ChargingParkSatus) {
        // requireContext below would throw once the fragment is detached.
        if (!isAdded) {
            return
        }
        mChargingParkSatus.status?.let {
            MapTrackEvent.trackParkLockStatus(requireContext(), it)
        }
        ToastUtil.showToast(
            mChargingParkSatus.message
                ?: "\u64cd\u4f5c\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5730\u9501\u5b8c\u5168\u964d\u4e0b"
        )
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so the
        // delayed check does not run after that.
        lifecycleScope.launch {
            // Give the lock time to lower before querying its state
            delay(2000L)
            if (getChargingPileInfo() != null) {
                val info = getChargingPileInfo()
                if (info != null) {
                    val lockSpotId = info.spot?.id
                    val connectId = info.spot?.mConnectId
                    val groupId = info.spot?.groupId
                    // The lock check needs all three spot ids. Without them the lock spinner is
                    // turned off so it does not stay loading.
                    if (lockSpotId != null && connectId != null && groupId != null) {
                        getStateManager()?.checkLockStatus(groupId, lockSpotId, connectId)
                    } else {
                        getChargingReadyView()?.setLockLoading(false)
                    }
                }
            } else {
                getChargingReadyView()?.setLockLoading(false)
            }
        }
    }

    fun buildVehicleModelOptions(vin: ChargingVehicleVin?): List<CardOption>? {
        val list = ArrayList<CardOption>()
        if (vin != null && vin.modles != null) {
            val modles = vin.modles!!
            if (modles.size > 0) {
                // The first option has an empty id and the car type name. One option per model
                // follows it.
                list.add(CardOption("", vin.getCarTypeName, false))
                val models = chargingVehicleVin!!.modles!!
                for (model in models) {
                    list.add(CardOption(model.modelId, model.model, false))
                }
            }
        }
        // Returns an empty list, never null, when there is no vin or no models.
        return list
    }

    fun isChargingReadyShowing(): Boolean {
        return contentView is PeChargingReadyView
    }

    override fun onRecommendInfo(info: ChargingPileRecommendInfo) {
        // A null needRecommend counts as false.
        val needRecommend = info.needRecommend == true
        if (needRecommend) {
            // Missing recommendation ids are tracked as empty strings.
            MapTrackEvent.trackRecommendNeeded(context, info.recommendInfo?.connectId ?: "", "true")
        } else {
            MapTrackEvent.trackRecommendNeeded(context, info.recommendInfo?.connectId ?: "", "false")
        }
        MapTrackEvent.trackRecommendReason(
            context,
            stationId ?: "",
            info.recommendInfo?.groupId ?: "",
            info.recommendInfo?.recommendReason ?: ""
        )
        val chargerInfo = ChargingUIDataFactory.toRecommendChargerInfo(info)
        uiChargingReady?.updateRecommendInfo(chargerInfo)
        getChargingReadyView()?.showRecommendInfo(chargerInfo)
    }
}
