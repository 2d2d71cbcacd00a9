package cn.com.evsano.chargingmap.chargingpile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.FlowCountDownUtil
import cn.com.evsano.chargingmap.exception.ChargingCheckCommandException
import cn.com.evsano.chargingmap.exception.ChargingPullOrderException
import cn.com.evsano.chargingmap.exception.ChargingStartException
import cn.com.evsano.chargingmap.exception.ChargingStopException
import cn.com.evsano.chargingmap.exception.ChargingStopTimeOutException
import cn.com.evsano.chargingmap.exception.PullChargingStatusException
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.ui.ChargingPileOrderDetailActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding
import cn.com.evsano.map.databinding.NiopowerCustomContentErrorViewBinding
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.charging.ui.ChargingTipItemInfo
import com.nio.pe.lib.charging.ui.PeChargingView
import com.nio.pe.lib.charging.ui.TipType
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingViewBinding
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.Router
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    companion object {
        lateinit var lastPayMode: String
        lateinit var orderArgKey: String

        private lateinit var STATUS_FINISHED: String
    }

    var chargingPileInfo: ChargingPileInfo? = null
    private var selectedCarInfo: UserCarInfo? = null
    private var containerView: ViewGroup? = null
    private var contentView: View? = null
    private var chargingDialog: PeChargingDialog? = null
    var viewManager: ChargingPileViewManagerKt? = null
    var stateManager: ChargingPileStateManagerKt? = null
    private var chargingOrderStaticData: ChargingOrderStaticData? = null
    private lateinit var vehicleId: String
    private var autoPayEnabled = false
    private var isAutoCharging = false
    private var cachedFlag: Boolean? = false
    private var countDownDisposable: FlowCountDownUtil.Disposable? = null
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null
    private var chargingOrder: ChargingOrder? = null
    private lateinit var orderId: String
    private var groupId: String? = null
    private var operatorId: String? = null
    private lateinit var spotId: String
    private lateinit var chargingSubTag: String
    lateinit var bottomSheetClickListener: NoDoubleClickListener

    private var plateNumber: String? = null
    private lateinit var lazyDelegate: Lazy<Any>

    val chargingReadyView: PeChargingReadyView?
        get() {
            // Returns null unless the current content is a PeChargingReadyView, so callers can use
            // safe calls.
            return if (contentView != null && contentView is PeChargingReadyView) {
                contentView as PeChargingReadyView?
            } else {
                null
            }
        }

    fun loadChargingReadyRecommend() {
        chargingPileInfo?.let {
            val spotId = it.spot?.id
            val connectId = it.spot?.mConnectId
            // Both ids are required. A missing one silently skips the request.
            if (spotId == null || connectId == null) {
                return
            }
            stateManager?.getChargingReadyRecommendInfo(spotId, connectId)
        }
    }

    override fun showChargingDialog(
        data: PeChargingDialog.PeChargingDialogUIData,
        source: String?
    ) {
        // The charging view is reset even when the dialog is not updated.
        resetChargingView()
        // A null dialog makes this comparison false, so nothing is updated when no dialog exists.
        // A dialog already in error state keeps its current data.
        if (chargingDialog?.isErrorState() == false) {
            chargingDialog?.updateData(data)
            // QoS is recorded only when a source is given and the status is a start or stop error.
            // spotId and orderId are lateinit and must already be set.
            source?.let {
                when (data.status) {
                    PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR -> {
                        TouchQos.recordChargeEvent(
                            "start", "err",
                            data.solution,
                            source, spotId, operatorId, orderId
                        )
                    }
                    PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR -> {
                        TouchQos.recordChargeEvent(
                            "stop", "err",
                            data.solution,
                            source, spotId, operatorId, orderId
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    val chargingView: PeChargingView?
        get() {
            return if (contentView != null && contentView is PeChargingView) {
                contentView as PeChargingView
            } else {
                null
            }
        }

    fun replaceContentView(newView: View) {
        containerView?.let { it1 ->
            if (it1.childCount > 0) {
                it1.removeViewAt(0)
            }
            it1.addView(newView, 0)
        }
        chargingView?.let {
            if (it.childCount > 0) {
                for (i in 0 until it.childCount) {
                    val childAt = it.getChildAt(i)
                    try {
                        // getBinding returns null for a child that was not inflated through data
                        // binding, so only bound children get the scroll listener.
                        val binding = DataBindingUtil.getBinding<PeOnChargingViewBinding>(childAt)
                        if (binding != null) {
                            binding.scrollContent.setOnScrollChangeListener(
                                View.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
                                    onScrollChanged(
                                        binding,
                                        this,
                                        scrollView,
                                        scrollX,
                                        scrollY,
                                        oldScrollX,
                                        oldScrollY
                                    )
                                }
                            )
                        }
                    } catch (e: Exception) {
                        // A failure on one child is logged, and the remaining children are still
                        // processed.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable?) {
        cancelCountdown()
        dismissLoadingState()
        if (null != e) {
            var forceStop = false
            // The exact class is compared, so subclasses of these exceptions match no branch. A
            // non-null throwable that matches nothing shows no dialog, yet the countdown and
            // loading state are still cleared.
            if (e.javaClass == ChargingStartException::class.java) {
                // lastPayMode is lateinit. Reading it before it is assigned throws
                // UninitializedPropertyAccessException while this error is being handled.
                showFlaggedDialog(
                    "开启充电失败，请重新尝试", null,
                    forceStop, null, lastPayMode
                )
            } else if (e.javaClass == ChargingStopException::class.java) {
                // Only the two stop failures pass forceStop = true, and they pass orderArgKey
                // instead of lastPayMode.
                forceStop = true
                showFlaggedDialog(
                    "结束充电失败，稍后重试", null,
                    forceStop, null, orderArgKey
                )
            } else if (e.javaClass == ChargingStopTimeOutException::class.java) {
                forceStop = true
                showFlaggedDialog(
                    "结束充电失败", "结束充电超时，请尝试重新插抢",
                    forceStop, null, orderArgKey
                )
            } else if (e.javaClass == ChargingCheckCommandException::class.java) {
                showFlaggedDialog(
                    "操作失败，请稍后重试操作", null, null, null, null
                )
            } else if (e.javaClass == ChargingPullOrderException::class.java) {
                showFlaggedDialog(
                    "订单信息请求失败，请重新尝试", null, null, null, null
                )
            } else if (e.javaClass == PullChargingStatusException::class.java) {
                showFlaggedDialog(
                    "操作失败，请重新尝试", null, null, null, null
                )
            } else if (e.javaClass == UnknownHostException::class.java) {
                showFlaggedDialog(
                    ResUtils.getString4(
                        R.string.charging_map_network_unavailable
                    ), null, null, null, null
                )
            } else if (e.javaClass == ConnectException::class.java || e.javaClass == SocketTimeoutException::class.java) {
                showFlaggedDialog(
                    ResUtils.getString4(
                        R.string.charging_map_network_exception
                    ), null, null, null, null
                )
            }
        } else {
            showFlaggedDialog(
                "操作失败，请重新尝试", null, null, null, null
            )
        }
    }

    fun inflateAutoPayHitDialog(hint: CharSequence?): AutoPayInfoHitDialogViewBinding {
        // Inflated with no parent and not attached, so the caller must add the root view.
        val payHintView = DataBindingUtil.inflate<AutoPayInfoHitDialogViewBinding>(
            layoutInflater,
            R.layout.auto_pay_info_hit_dialog_view, null, false
        )
        // An empty hint leaves the layout's default text in place.
        if (!isEmptyObject(hint)) {
            payHintView.text = hint
        }
        return payHintView
    }

    // Polls the order until checkOrderPaidOrExpired holds or an error ends the polling.
    fun startAutoPayTimer() {
        try {
            if (chargingOrder?.mOrderId == null) {
                return
            }
            // Taken once, before the first request, so the 15 s window counts from the start of
            // polling rather than from each repeat.
            val startTime = System.currentTimeMillis()

            // Polls the order. An IOException retries the request after 3 s, with no retry limit.
            // Any other error ends the chain and reaches onServiceError or onOtherError. Each
            // successful completion schedules another request 5 s later. takeUntil passes on the
            // order that satisfies checkOrderPaidOrExpired and then stops, with a window of 3 * 5
            // * 1000 = 15000 ms.
            PEApi.getOrder(chargingOrder!!.mOrderId)
                .retryWhen { t ->
                    return@retryWhen t.flatMap { throwable ->
                        if (throwable is IOException) {
                            return@flatMap Observable.timer(3, TimeUnit.SECONDS)
                        }
                        // Not retried, so a failure that is not network I/O stops polling right
                        // away and calls onAutoPayFailed.
                        return@flatMap Observable.error<Long>(throwable)
                    }
                }
                .repeatWhen { t ->
                    return@repeatWhen t.flatMap(object :
                        io.reactivex.functions.Function<Any, Observable<Long>> {
                        override fun apply(t: Any): Observable<Long> {
                            return Observable.timer(5, TimeUnit.SECONDS)
                        }
                    })
                }
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .takeUntil { chargingOrder ->
                    return@takeUntil checkOrderPaidOrExpired(
                        chargingOrder,
                        startTime,
                        3 * 5L * 1000
                    )
                }
                .subscribe(object : ExceptionObserver<ChargingOrder>() {
                    override fun onServiceError(
                        code: Int,
                        message: String?,
                        detail: String?,
                        baseResponse: BaseResponse<*>?
                    ) {
                        onAutoPayFailed()
                    }

                    override fun onNext(data: ChargingOrder) {
                        // Also receives the final order that ended the polling, because takeUntil
                        // emits the matching item before completing.
                        handleOrderUpdate(data)
                    }

                    override fun onOtherError(e: Throwable?) {
                        onAutoPayFailed()
                    }

                    override fun onSubscribe(d: Disposable) {
                        onSubscribed(this@ChargingPileFragmentKt, d)
                    }

                })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat201", e)

        }
    }

    fun inflateErrorView(
        title: CharSequence?,
        body: CharSequence?,
        subText: CharSequence?,
        buttonText: CharSequence?
    ): NiopowerCustomContentErrorViewBinding {
        val errorView = DataBindingUtil.inflate<NiopowerCustomContentErrorViewBinding>(
            layoutInflater,
            R.layout.niopower_custom_content_error_view, null, false
        )
        // Empty arguments keep the layout defaults for each field.
        if (!isEmptyObject(title)) {
            errorView.title = title
        }
        if (!isEmptyObject(body)) {
            errorView.message = body
        }
        if (!isEmptyObject(subText)) {
            errorView.subTitle = subText
        }
        if (!isEmptyObject(buttonText)) {
            errorView.buttonText = buttonText
        }
        return errorView
    }

    fun showChargingOrder(chargingOrder: ChargingOrder) {
        // The ids are stored before the state is cleared, so later QoS records and refreshes refer
        // to this order.
        orderId = chargingOrder.orderId
        groupId = chargingOrder.mGroupId
        cancelCountdown()
        clearChargingState()
        dismissCommonDialog()
        showLoading()
        if (chargingOrder.isOrderStatus) {
            // When the detail screen opens, this returns early and skips handleAutoNsFailed and
            // startDelayedRefresh. Otherwise the finished status is shown and both of those still
            // run.
            if (ChargingPileOrderDetailActivity.tryOpenOrderDetail(requireActivity(), chargingOrder, true)) {
                dismissLoadingState()
                return
            } else {
                dismissLoadingState()
                // STATUS_FINISHED is a private lateinit and must be set before an order with
                // isOrderStatus arrives.
                showOrderStatus(STATUS_FINISHED)
            }
        }
        handleAutoNsFailed(chargingOrder)
        startDelayedRefresh()
    }

    override fun updateCheckLockStatusPollError(errorMessage: String?) {
        // The poll result can arrive after the fragment is detached, and no dialog is shown then.
        if (!isAdded) {
            return
        }
        chargingReadyView?.setLeftButtonLoading(false)
        context?.let {
            val dialog = CommonAlertDialog.Builder(it)
                .setContent(
                    errorMessage?.let { it } ?: "操作失败请重新尝试"
                )
                .setSingleButton(
                    "我知道了"
                ) { dialog, _ -> dialog.dismiss() }
                .build()
            dialog.show()
        }
    }

    override fun onChargeFinished() {
        hideLoading()
        resetChargingView()
    }

    fun startCharging() {
        TrackerEvent.ChargescanBeginChargeClick(context)
        selectedCarInfo = VehicleManager.getSelectedCar(context)
        // With no selected car, an empty vehicle id is sent to start.
        vehicleId = selectedCarInfo?.vehicleId ?: ""
        // spotId and chargingSubTag are lateinit and must be set before charging starts. Missing
        // deduct info defaults to false and an empty type.
        stateManager?.start(
            spotId,
            chargingSubTag,
            vehicleId,
            chargingPileInfo?.parkingFeeDeductInfo?.deductAvailable ?: false,
            plateNumber,
            chargingPileInfo?.parkingFeeDeductInfo?.deductType ?: "",
            isAutoCharging,
            autoPayEnabled
        )

        context?.let {
            val sharedPref =
                it.getSharedPreferences("charging_pile_selected_vid_2", Context.MODE_PRIVATE)
                    .edit()
            // Written after the start request is issued. A car without a plate number passes null,
            // which removes the key.
            sharedPref.putString("vid", selectedCarInfo?.getPlateNumber()).apply()
        }
    }

    override fun onChargeCancelled() {
        chargingDialog?.let {
            // The reference is cleared only when the dialog was visible. dismissAllowingStateLoss
            // avoids an IllegalStateException after the state is saved.
            if (it.isVisible) {
                it.dismissAllowingStateLoss()
                chargingDialog = null
            }
        }
    }

    fun handleTipClick(itemInfo: ChargingTipItemInfo) {
        val linkUrl = itemInfo.linkUrl
        // The explanation is preferred, and the tip text is the fallback.
        val rule = itemInfo.explanation ?: itemInfo.text
        val tag = itemInfo.type

        when (tag) {
            TipType.CategoryActivity -> {
                // A link takes precedence over the rule text. When both are empty, a click does
                // nothing.
                if (linkUrl.isNotNullOrEmpty()) {
                    Router.openUrlOrWebView(context, linkUrl)
                } else if (rule.isNotNullOrEmpty()) {
                    context?.let {
                        NoticeActivity.start(it, "活动规则", rule, null)
                    }
                }
            }
            TipType.FullReduce -> {
                if (linkUrl.isNotNullOrEmpty()) {
                    Router.openUrlOrWebView(context, linkUrl)
                } else if (rule.isNotNullOrEmpty()) {
                    context?.let {
                        NoticeActivity.start(it, "活动规则", rule, null)
                    }
                }
            }
            TipType.SeatFee -> {
                // Without static order data, a seat-fee tip click does nothing.
                val resourceFee = chargingOrderStaticData?.fee
                if (resourceFee != null) {
                    context?.let {
                        ResourceFeeActivity.startWithTab(
                            it,
                            resourceFee.feeDetailList,
                            resourceFee.feeSpecialDescArr,
                            resourceFee.seatFeeDetail,
                            resourceFee.seatFeeSpecialDescArr,
                            ResourceFeeActivity.seatFeeTab
                        )
                    }
                }
            }

            else -> {}
        }
    }

}
