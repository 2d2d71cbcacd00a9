/*
 * Runs the start and stop of charging at a pile and what follows until the order is settled, and
 * reports each step to mStateListener. A start or stop goes either to the charging SDK with its
 * two callback objects, or to the REST command endpoint. The REST path then polls the command
 * result (checkCommandStatus), then the charging status (pullChargingStatus), and finally loads
 * the order (requestOrder). mRequest holds the current action, and almost every message, dialog
 * status and poll exit reads it to tell start from stop. The id fields set by callers feed the
 * dialogs, the QoS events and the notice request. Every subscription lands in mDisposables, so
 * stopDisposables or clean end all running polls at once.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.text.TextUtils
import cn.com.evsano.chargingmap.data.ChargeStatusData
import cn.com.evsano.chargingmap.data.PrepaymentResultData
import cn.com.evsano.chargingmap.exception.ChargingPullOrderException
import cn.com.evsano.chargingmap.exception.ChargingStartException
import cn.com.evsano.chargingmap.exception.ChargingStopException
import cn.com.evsano.chargingmap.exception.ChargingStopTimeOutException
import cn.com.evsano.chargingpile.data.api.ChargeConnectorInfoData
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingCommand
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.common.base.utils.MonitorUtil
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.PowerChargingSDK
import com.nio.pe.lib.charging.data.ActionChargingInfo
import com.nio.pe.lib.charging.data.ChargingStatusInfo
import com.nio.pe.lib.charging.data.StartChargingParams
import com.nio.pe.lib.charging.data.StopChargingParams
import com.nio.pe.lib.charging.data.startChargingParam
import com.nio.pe.lib.charging.data.stopChargingParam
import com.nio.pe.lib.common.manager.StartChargingProcessCallBack
import com.nio.pe.lib.common.manager.StopChargingProcessCallBack
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.ExceptionObserver2
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ChargingPileStateManagerKt : AtomicBoolean() {
    /**
     * Collects every subscription made here, including polls that repeat without end, so
     * stopDisposables() and clean() can cancel them together; entries are only removed by those
     * two methods.
     */
    private val mDisposables = ArrayList<Disposable>()
    /**
     * Receives every result and dialog request; while it is null, results are computed and then
     * dropped silently.
     */
    var mStateListener: ChargingPileStateListenerKt? = null
    /**
     * The id fields are plain state filled by callers before an action; dialogs, QoS events, the
     * notice request and the pay-type check read them as they are at call time.
     */
    var mConnectId = ""
    var mDeviceId = ""
    var mOrderId = ""
    var mSpotId = ""
    var mOperatorId = ""
    var mGroupId = ""
    var mSpotName = ""
    /**
     * Only stop() sets this, to true, and nothing here resets it; requestOrder passes it on with
     * each order so the listener can tell an order reached after a stop.
     */
    private var mNeedCheckActivitys = false
    /**
     * Seconds between polls of a command's execution result, used both as the repeat delay and the
     * network retry delay in checkCommandStatus.
     */
    private val COMMAND_POLL_INTERVAL = 2
    /**
     * Seconds between polls in pullChargingStatus, checkPrepaymentStatus and checkLockStatus.
     */
    val ORDER_POLL_INTERVAL = 5
    /**
     * The last action built by start() or stop(); it decides start versus stop for messages,
     * dialog statuses and poll exits, and pullChargingStatus clears it once a start reaches
     * charging.
     */
    private var mRequest: ChargingActionRequest? = null
    /**
     * Number of prepayment results checkPrepaymentStatus reads before it gives up, 5 results at 5
     * s apart, so about 20 s plus request time.
     */
    val REPEAT_TIMES = 5
    /**
     * 2 minutes, that is 120000 ms: the gap allowed between status results in pullChargingStatus,
     * and the bound for a stop that stays in the stopped state.
     */
    val STATED_TIME_OUT_MIN: Long = TimeUnit.MINUTES.toMillis(2)
    /**
     * Set by start(); when true, start errors carry the refund subtitle.
     */
    var mPrepay: Boolean = false
    /**
     * Holds the latest delayed alert from showSGCAlertDialog; the same disposable is also in
     * mDisposables.
     */
    var mObservable: Disposable? = null
    var repository = ChargingPileRepository()
    /**
     * The lock-status poll, kept apart so checkLockStatus can replace it and cleanLockDisposables
     * can end it without touching other polls.
     */
    private var mLockDisposables: Disposable? = null
    /**
     * SDK callbacks for a start. Each branch builds its dialog through getActionErrorMessage, so
     * ids from the SDK's status data take priority over the fields.
     */
    var startChargingCallCallBack: StartChargingProcessCallBack =
        object : StartChargingProcessCallBack {
            override fun onStartChargingResult(result: PEResponse<ActionChargingInfo>) {
                // The loading state ends first for every result, before either the failure
                // hand-off or the error dialog.
                mStateListener?.onChargeFinished()
                val sub = if (mPrepay) {
                    "已发起退款，预计1个工作日内返回原支付帐户"
                } else ""
                // These codes go to onActionFailed for the listener's own handling and skip the
                // generic dialog; any other code ends in the pile-state error dialog.
                when (result.result_code) {
                    "have_unpaid_cs_order", "user_no_prepayment", "have_charging_order", "have_unpaid_ps_order", "data_fetch_failed" -> {
                        mStateListener?.onChargeCancelled()
                        mStateListener?.onActionFailed(
                            result.result_code,
                            result.message,
                            null,
                            null,
                            "/pe/app/charging/v1/charge"
                        )
                        return
                    }
                }
                mStateListener?.showChargingDialog(
                    getBootomSheetDialogData(
                        PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR,
                        getActionErrorMessage(
                            "桩状态异常。请重新尝试!",
                            sub,
                            null
                        )
                    ), "/pe/app/charging/v3/order/command/status"
                )
            }

            // A null response means no status came back, and it is shown as a start timeout.
            // Otherwise the timeout flag picks between a default timeout text and the server's
            // alert text. The subtitle is the refund note when prepaid, else the response message.
            // An empty subtitle still falls back to getSubTitle inside getActionErrorMessage.
            override fun onChargingStatusResult(response: PEResponse<ChargingStatusInfo>?) {
                if (response == null) {
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR,
                            getActionErrorMessage(
                                "开始充电超时，请尝试重新操作",
                                if (mPrepay) "已发起退款，预计1个工作日内返回原支付帐户" else "",
                                null
                            )
                        ), "/pe/app/charging/v3/order/command/status"
                    )
                } else {
                    if (response.data?.isTimeOut == true) {
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR,
                                getActionErrorMessage(
                                    response.data?.alert_message ?: "开始充电超时，请尝试重新操作",
                                    if (mPrepay)
                                        "已发起退款，预计1个工作日内返回原支付帐户"
                                    else
                                        response.message ?: "",
                                    response.data
                                )
                            ), "/pe/app/charging/v3/order/command/status"
                        )

                    } else {
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR,
                                getActionErrorMessage(
                                    response.data?.alert_message ?: "",
                                    if (mPrepay)
                                        "已发起退款，预计1个工作日内返回原支付帐户"
                                    else
                                        response.message ?: "",
                                    response.data
                                )
                            ), "/pe/app/charging/v1/order/{orderId}/command/status"
                        )
                    }
                }
            }

            override fun onChargingStatusError(
                result: PEResponse<ChargingStatusInfo>,
                orderId: String
            ) {
                // The start went through on the pile but its status check failed, so status
                // polling takes over with error dialogs on.
                pullChargingStatus(orderId, true, "/pe/app/charging/v1/status")
            }

            // The listener only ends loading here; no status poll is started from this callback.
            override fun onChargingStarted(info: ActionChargingInfo?) {
                mStateListener?.onChargeFinished()
            }
        }
    /**
     * SDK callbacks for a stop. When the status data carries a stop code, its subtitle tells the
     * user they can stop at the pile with that code.
     */
    var stopChargingProcessCallBack: StopChargingProcessCallBack =
        object : StopChargingProcessCallBack {
            override fun onStopChargingResult(result: PEResponse<ActionChargingInfo>) {
                // The server message is used as is; the default text only applies when it is null.
                mStateListener?.showChargingDialog(
                    getBootomSheetDialogData(
                        PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR,
                        getActionErrorMessage(
                            result.message ?: "桩状态异常。请重新尝试!"
                        )
                    ), "/pe/app/charging/v1/charge"
                )
            }

            override fun onStopStatusResult(response: PEResponse<ChargingStatusInfo>?) {
                if (response == null) {
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR,
                            getActionErrorMessage("结束充电超时，请尝试重新操作")
                        ), "/pe/app/charging/v3/order/command/status"
                    )
                } else {
                    if (response.data?.isTimeOut == true) {
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR,
                                getActionErrorMessage(
                                    response.data?.alert_message ?: "结束充电超时，请尝试重新操作",
                                    if (response.data?.chargeStopCode.isEmptyObject()) ""
                                    else
                                        "可使用停止码 ${response.data?.chargeStopCode} 在桩上操作停止充电",
                                    response.data
                                )
                            ), "/pe/app/charging/v3/order/command/status"
                        )
                    } else {
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR,
                                getActionErrorMessage(
                                    response.data?.alert_message ?: "",
                                    if (response.data?.chargeStopCode.isEmptyObject()) ""
                                    else
                                        "可使用停止码 ${response.data?.chargeStopCode} 在桩上操作停止充电",
                                    response.data
                                )
                            ), "/pe/app/charging/v3/order/command/status"
                        )
                    }
                }
            }

            override fun onStopStatusError(
                result: PEResponse<ChargingStatusInfo>,
                orderId: String
            ) {
                // The pile has done the stop: as after a start, status polling follows the order
                // until it has ended, and then its detail is loaded.
                pullChargingStatus(orderId, true, "/pe/app/charging/v1/status")
            }

            // As on start, only the loading state ends.
            override fun onChargingStopped(info: ActionChargingInfo?) {
                mStateListener?.onChargeFinished()
            }
        }

    /**
     * 获取电桩信息（扫码准备）
     */
    fun refreshScanChargingReady(
        resource_id: String,
        connector_id: String,
        latitude: Double?,
        longitude: Double?
    ) {
        // Fetches the pile's data for a scan. Results and errors go to the listener only; nothing
        // else in this class is changed.
        PEApi.scan(resource_id, connector_id, latitude, longitude)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingPileInfo>() {
                override fun onNext(info: ChargingPileInfo) {
                    mStateListener?.onChargingPileInfo(info)
                }

                override fun onOtherError(e: Throwable?) {
                    // Unknown failures report code -1 with the throwable's message, or a retry
                    // hint when it has none.
                    val msg = if (e?.message != null) e.message else "刷新失败请重新尝试"
                    mStateListener?.onErrorCode(-1, "error", msg!!)
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.onErrorCode(code, errorCode, message)
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    /**
     * 开始充电（统一处理sdk和网络请求）
     */
    fun start(
        spotId: String?,
        connectorId: String?,
        vehicleId: String?,
        parkingFeeDeductAvailable: Boolean = false,
        vehicleNumber: String? = "",
        parkingFeeDeductType: String? = "",
        prepay: Boolean?,
        useSdk: Boolean = false
    ) {
        // A null prepay counts as not prepaid.
        mPrepay = prepay ?: false

        mStateListener?.hideChargingDialog()

        // mRequest must be set before callBackBootomSheetDialog runs, because that method reads
        // isStarAction() to choose the START sheet and the notice code "start".
        val request = ChargingActionRequest.start()
            .spotId(spotId)
            .connectorId(connectorId)
            .vehicleId(vehicleId)
            .vehicleNumber(vehicleNumber)
            .parkingFeeDeductAvailable(parkingFeeDeductAvailable)
            .parkingFeeDeductType(parkingFeeDeductType)
            .build()
        mRequest = request
        // The SDK path records the QoS "go" event itself, since executeChargeCommand does that
        // only for the REST path.
        if (useSdk) {
            callBackBootomSheetDialog()
            TouchQos.recordChargeEvent("start", "go", null, null, mSpotId, mOperatorId, mOrderId)
            // The SDK receives the same values as the REST request, converted by
            // getStartChargingParam.
            val startChargingParamNG = getStartChargingParam(
                spotId,
                connectorId,
                vehicleId,
                vehicleNumber,
                parkingFeeDeductAvailable,
                parkingFeeDeductType
            )
            PowerChargingSDK.instance.startCharging(startChargingParamNG, startChargingCallCallBack)
        } else {
            executeChargeCommand(request)
        }
    }

    /**
     * 结束充电（统一处理sdk和网络请求）
     */
    fun stop(spotId: String?, orderId: String?, useSdk: Boolean) {
        // The status poll following the charging order ends here; the stop polls of its own.
        stopDisposables()
        mNeedCheckActivitys = true

        // Built before the branch for the same reason as in start(): the loading sheet and every
        // later message read mRequest.
        val request = ChargingActionRequest.stop()
            .spotId(spotId)
            .orderId(orderId)
            .build()
        mRequest = request
        if (useSdk) {
            callBackBootomSheetDialog()
            TouchQos.recordChargeEvent("stop", "go", null, null, mSpotId, mOperatorId, mOrderId)
            PowerChargingSDK.instance.stopCharging(
                getStopChargingParam(spotId, orderId), stopChargingProcessCallBack
            )
        } else {
            executeChargeCommand(request)
        }
    }


    /**
     * Sends a built start or stop over REST and reacts to the pile's work state. A started or
     * stopped state moves on to checkCommandStatus. An ended state goes straight to the order, or
     * to status polling when isSgc(). Any other state on a start is shown as a state mismatch. A
     * result with an empty order id is not followed up.
     */
    private fun executeChargeCommand(request: ChargingActionRequest) {

        // Records the QoS "go" event; a request that is neither start nor stop records nothing.
        if (request.isStartRequest()) {
            TouchQos.recordChargeEvent("start", "go", null, null, mSpotId, mOperatorId, mOrderId)
        } else if (request.isStopRequest()) {
            TouchQos.recordChargeEvent("stop", "go", null, null, mSpotId, mOperatorId, mOrderId)
        }
        callBackBootomSheetDialog()

        PEApi.execute(request)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver2<ChargingInfo>() {

                override fun onNext(chargingInfo: ChargingInfo) {
                    // Loading ends and the listener gets the raw info before any branch, so the UI
                    // updates even when no follow-up applies.
                    mStateListener?.onChargeFinished()
                    mStateListener?.onChargingInfoUpdated(chargingInfo)
                    if (chargingInfo.workState.isEnd()) {
                        Timber.tag("handleChargeCommand").d("结束充电：执行成功")
                        // For isSgc() piles the order is not loaded at once; the delayed alert is
                        // scheduled, and the status poll loads the order when it sees the end.
                        if (!TextUtils.isEmpty(chargingInfo.orderId) && !isSgc()) {
                            mStateListener?.onChargeCancelled()
                            requestOrder(chargingInfo.orderId)
                        } else if (!TextUtils.isEmpty(chargingInfo.orderId) && isSgc()) {
                            showSGCAlertDialog()
                            pullChargingStatus(chargingInfo.orderId, true)
                        }
                    } else if (chargingInfo.workState.isStarted()) {
                        Timber.tag("handleChargeCommand").d("开始充电：命令下发成功")
                        if (!TextUtils.isEmpty(chargingInfo.orderId)) {
                            checkCommandStatus(chargingInfo.orderId)
                        }
                    } else if (chargingInfo.workState == SpotWorkState.STATE_STOPPED) {
                        Timber.tag("handleChargeCommand").d("结束充电：命令下发成功")
                        if (!TextUtils.isEmpty(chargingInfo.orderId)) {
                            checkCommandStatus(chargingInfo.orderId)
                        }
                    } else if (mRequest != null && mRequest!!.isStartRequest() && chargingInfo.workState != null) {
                        if (!chargingInfo.workState.isStarted()) {
                            Timber.tag("handleChargeCommand").e("开始充电：命令下发失败(状态不一致)")
                            mStateListener?.showChargingDialog(
                                getBootomSheetDialogData(
                                    getActionErrorStatus(),
                                    getActionErrorMessage("启动充电失败，桩状态异常。请扫码重新尝试!")
                                ), "/pe/app/charging/v1/charge"
                            )
                        }
                    }

                }

                // Network and other non-server failures: loading ends, and the dialog text comes
                // from getonOtherErrorMessage, chosen by exception class.
                override fun onOtherError(e: Throwable?) {
                    mStateListener?.onChargeFinished()
                    Timber.tag("handleChargeCommand").e("充电：命令下发失败${e?.message}")
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getActionErrorMessage(getonOtherErrorMessage(e))
                        ), "/pe/app/charging/v1/charge"
                    )
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    // Only a failed stop is tracked as an end-charge failure event.
                    if (request.isStopRequest()) {
                        ScanChargingEvent.trackEndChargeFail(
                            mConnectId,
                            mGroupId,
                            mSpotName,
                            message
                        )
                    }
                    mStateListener?.onChargeFinished()
                    Timber.tag("handleChargeCommand").e("充电：命令下发失败$message")
                    // These codes are handed over with the response and the request so the
                    // listener can act on them. Unlike the SDK start callback,
                    // "have_charging_order" is not in this list here and gets the generic dialog.
                    when (errorCode) {
                        "have_unpaid_cs_order", "user_no_prepayment", "have_unpaid_ps_order", "data_fetch_failed"
                        -> {
                            mStateListener?.onActionFailed(
                                errorCode,
                                message, response, request, "/pe/app/charging/v1/charge")
                        }
                        else -> {
                            mStateListener?.showChargingDialog(
                                getBootomSheetDialogData(
                                    getActionErrorStatus(),
                                    getActionErrorMessage(message ?: "桩状态异常。请重新尝试!")
                                ), "/pe/app/charging/v1/charge"
                            )
                        }
                    }
                }

                // super is called before the disposable is added, so the base observer still gets
                // the subscription.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposables.add(d)
                }

            })
    }

    /**
     * 检查充电桩状态，需要时展示状态摘要，否则继续当前操作
     */
    fun checkChargerStatus(resourceId: String, mConnectId: String, actionType: ActionType? = null) {
        // The current location is read twice, once for each coordinate.
        val latitude = getCurrentLocation()?.latitude
        // The parameter mConnectId is used here, not the field of the same name.
        PEApi.checkChargerStatus(resourceId, mConnectId, latitude, getCurrentLocation()?.longitude)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargeStatusData>() {
                override fun onNext(data: ChargeStatusData) {
                    // Only an enabled summary is shown. Every error path below still calls
                    // onActionSuccess, so a failed check never blocks the action.
                    if (data?.popSummary?.enable == true) {
                        mStateListener?.checkChargeStatuAndPopSummary(data)
                    } else {
                        mStateListener?.onActionSuccess(actionType)
                    }
                }

                override fun onError(e: Throwable) {
                    mStateListener?.onActionSuccess(actionType)
                }

                override fun onOtherError(e: Throwable?) {
                    mStateListener?.onActionSuccess(actionType)
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.onActionSuccess(actionType)
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    /**
     * 查询指令的执行状态
     */
    fun checkCommandStatus(orderId: String?) {
        // Polls the command result every 2 s until it succeeds, fails after the first 10 s,
        // reports an unplugged gun, or 2 minutes pass. It then moves on to status polling or shows
        // an error.
        val start = System.currentTimeMillis()
        val total = TimeUnit.MINUTES.toMillis(2)
        // Set in onNext, which runs before takeUntil tests the same result.
        var polledAt = start
        // Only socket timeouts and refused connections are retried, after one poll interval; any
        // other error ends the chain and reaches the observer's error callbacks.
        PEApi.checkExecuteResult(orderId).retryWhen { errors ->
            errors.flatMap { throwable ->
                // 网络波动时隔一个轮询周期重试，其他错误结束轮询
                if (throwable is SocketTimeoutException || throwable is ConnectException) {
                    Observable.timer(COMMAND_POLL_INTERVAL.toLong(), TimeUnit.SECONDS)
                } else {
                    Observable.error<Long>(throwable)
                }
            }
        }.repeatWhen { o -> o.delay(COMMAND_POLL_INTERVAL.toLong(), TimeUnit.SECONDS) }
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .takeUntil { chargingCommand ->
                val cmdDone = chargingCommand.isSuccess()
                // A failed command in the first 10 s is ignored and polling goes on. Example: a
                // fail read with polledAt 4000 ms after start keeps polling, and one read at 12000
                // ms ends it.
                val hasError = chargingCommand.isFail() && (polledAt - start >= 10 * 1000L)
                val unplug = chargingCommand.isUnplugin()
                // Example: a result that is not a success, read with polledAt 121000 ms after
                // start, exceeds the 120000 ms total and ends polling. onNext has already shown
                // the timeout dialog for it, unless the fail or unplug branch applied first.
                val timeout: Boolean = !cmdDone && polledAt - start > total
                return@takeUntil cmdDone || hasError || unplug || timeout
            }
            .timeout(total, TimeUnit.MILLISECONDS, ObservableSource<ChargingCommand> {
                GlobalScope.launch(Dispatchers.Main) {
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getActionTimeOutMessage()
                        ), "/pe/app/charging/v1/order/{orderId}/command/status"
                    )
                }
            })
            .subscribe(object : ExceptionObserver<ChargingCommand>() {
                override fun onNext(chargingCommand: ChargingCommand) {
                    polledAt = System.currentTimeMillis()
                    // A successful stop goes on to status polling and also schedules the delayed
                    // alert; showSGCAlertDialog does nothing unless isSgc().
                    if (chargingCommand.isSuccess() && (mRequest != null && mRequest!!.isStopRequest())) {
                        Timber.tag("checkCommandStatus").d("结束充电：命令执行成功")
                        pullChargingStatus(orderId, true, "/pe/app/charging/v1/status")
                        showSGCAlertDialog()
                        return
                    }

                    if (chargingCommand.isSuccess() && mRequest != null && mRequest!!.isStartRequest()) {
                        Timber.tag("checkCommandStatus").d("开始充电：命令执行成功")
                        pullChargingStatus(orderId, true, "/pe/app/charging/v1/status")
                        return
                    }
                    // Same thresholds as in takeUntil, so the dialog shown here matches the reason
                    // the poll ends.
                    if ((chargingCommand.isFail() && polledAt - start >= 10 * 1000L) || chargingCommand.isUnplugin()) {
                        Timber.tag("checkCommandStatus")
                            .w("充电：命令执行成功 状态失败" + chargingCommand.errMsg + ";" + chargingCommand.errCode + ";" + chargingCommand.handleAdvice)
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                getActionErrorStatus(),
                                getCommandErrorMessage(chargingCommand)
                            ), "/pe/app/charging/v1/order/{orderId}/command/status"
                        )
                    } else if (!chargingCommand.isSuccess() && polledAt - start > total) {
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                getActionErrorStatus(),
                                getActionTimeOutMessage()
                            ), "/pe/app/charging/v1/order/{orderId}/command/status"
                        )
                    }

                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onOtherError(e: Throwable?) {
                    Timber.tag("checkCommandStatus").e("充电：命令执行失败${e?.message}")
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getExceptionMessage()
                        ), "/pe/app/charging/v1/order/{orderId}/command/status"
                    )
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    Timber.tag("checkCommandStatus").e("充电：命令执行失败$message")
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getActionErrorMessage(message)
                        ), "/pe/app/charging/v1/order/{orderId}/command/status"
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposables.add(d)
                }
            })
    }

    /**
     * 拉取充电状态 直到订单信息返回
     */
    fun pullChargingStatus(
        orderId: String?,
        showDialogOnError: Boolean = false,
        path: String? = null
    ) {
        // Nothing is polled without an order id.
        if (orderId.isEmptyObject()) {
            return
        }
        // The start time is used only for the stop bound and the timeout log; the timeout itself
        // is measured by the timeout operator.
        val start = System.currentTimeMillis()
        PEApi.getStatus(orderId)
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    // 网络波动时隔一个轮询周期重试，其他错误结束轮询
                    if (throwable is SocketTimeoutException || throwable is ConnectException) {
                        Observable.timer(ORDER_POLL_INTERVAL.toLong(), TimeUnit.SECONDS)
                    } else {
                        Observable.error<Long>(throwable)
                    }
                }
            }
            .repeatWhen { o -> o.delay(ORDER_POLL_INTERVAL.toLong(), TimeUnit.SECONDS) }
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .takeUntil { chargingInfo ->
                when {
                    // An ended order always stops polling, whatever the action; onNext has already
                    // seen this result and loads the order.
                    chargingInfo.workState.isEnd() -> {
                        mStateListener?.onChargeFinished()
                        true
                    }
                    // For a start, polling stops as soon as the pile reports charging; the order
                    // is then followed as on a page opened on it, with no action in force.
                    isStarAction() && chargingInfo.workState.isCharging() -> {
                        mRequest = null
                        pullChargingStatus(orderId)
                        true
                    }
                    // A stop keeps polling while the pile is only stopped, until the order ends.
                    // Example: a stopped state read 130000 ms after start exceeds 120000 ms and
                    // ends polling without the order being loaded.
                    isStopAction() && (chargingInfo.workState.isEndOrStopped()) -> {
                        val end = System.currentTimeMillis() - start
                        if (end > STATED_TIME_OUT_MIN) {
                            Timber.w("结束充电超时")
                            return@takeUntil true
                        }
                        false
                    }
                    else -> false
                }

            }
            .timeout(STATED_TIME_OUT_MIN, TimeUnit.MILLISECONDS, ObservableSource<ChargingInfo> {
                GlobalScope.launch(Dispatchers.Main) {
                    Timber.tag("pullChargingStatus")
                        .e("充电失败：启动or结束后 超时 ${System.currentTimeMillis() - start}")
                    mStateListener?.showChargingDialog(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getActionTimeOutMessage()
                        ), path
                    )
                }
            })
            .subscribe(object : ExceptionObserver<ChargingInfo>() {
                override fun onNext(chargingInfo: ChargingInfo) {
                    // QoS success is recorded from results only; a timeout or error never records
                    // it.
                    if ((isStarAction() && chargingInfo.workState.isCharging()) || (isStopAction() && (chargingInfo.workState.isEndOrStopped()))) {
                        //充电成功就上传QOS，失败就不上传
                        if (isStarAction()) {
                            TouchQos.recordChargeEvent("start", "success", null, null, mSpotId, mOperatorId, orderId)
                        } else if (isStopAction()) {
                            TouchQos.recordChargeEvent("stop", "success", null, null, mSpotId, mOperatorId, orderId)
                        }
                    }

                    // The listener sees every status result, including the last one that ends
                    // polling.
                    mStateListener?.onChargingInfoUpdated(chargingInfo)
                    if (chargingInfo.workState.isEnd()) {
                        if (!TextUtils.isEmpty(chargingInfo.orderId)) {
                            requestOrder(chargingInfo.orderId)
                        }
                    }
                }

                override fun onOtherError(t: Throwable?) {
                    // Errors are only shown when the caller asked for it; the plain follow-up poll
                    // started after a start stays silent.
                    if (showDialogOnError) {
                        Timber.tag("pullChargingStatus")
                            .e("充电失败：启动or结束后 ${t?.message}")
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                getActionErrorStatus(),
                                getExceptionMessage()
                            ), path
                        )
                    }
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    if (showDialogOnError) {
                        Timber.tag("pullChargingStatus").e("充电失败：启动or结束后 $message")
                        mStateListener?.showChargingDialog(
                            getBootomSheetDialogData(
                                getActionErrorStatus(),
                                getActionErrorMessage(message)
                            ), path
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    //地锁控制，action默认unlock
    fun parkLockControlunlock(
        group_id: String?,
        resource_id: String?,
        connector_id: String?,
        action:String = "unlock",
        latitude: Double?, longitude: Double?,
        group_lat: Double?, group_lng: Double?
    ) {

        // group_id is always sent, as an empty string when null. The other keys are only added
        // when their value is non-null.
        val param = HashMap<String, Any>()
        param.put("group_id", group_id ?: "")
        if (resource_id != null) {
            param.put("resource_id", resource_id)
        }

        if (connector_id != null) {
            param.put("connector_id", connector_id)
        }
        param.put("action", action)
        if (latitude != null) {
            param.put("latitude", latitude)
        }
        if (longitude != null) {
            param.put("longitude", longitude)
        }
        if (group_lat != null) {
            param.put("group_latitude", group_lat)
        }
        if (group_lng != null) {
            param.put("group_longitude", group_lng)
        }

        PEApi.parkLockControlunlock(param)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingParkSatus>() {
                override fun onOtherError(e: Throwable?) {
                    mStateListener?.openChargerLockError(e?.message, null)
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.openChargerLockError(message, errorCode)
                }

                override fun onNext(statu: ChargingParkSatus) {
                    mStateListener?.openChargerLockSucess(statu)
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    /**
     * Uses the id fields as they stand. Any failure passes null, so the listener always receives
     * one call.
     */
    fun checkPayModeChoiceType() {
        PEApi.checkPayTypeChoice(
            mGroupId,
            mOperatorId,
            mSpotId,
            mConnectId
        )
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingPayTypeChoiceData>() {
                override fun onOtherError(e: Throwable?) {
                    mStateListener?.showPayTypeChoice(null)
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.showPayTypeChoice(null)
                }

                override fun onNext(info: ChargingPayTypeChoiceData) {
                    mStateListener?.showPayTypeChoice(info)
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    fun checkPrepaymentStatus(
        orderId: String?
    ) {
        // Counts results in takeUntil, which runs after onNext. Inside onNext the count is
        // therefore the number of earlier results, and retryCount + 1 is this result's number.
        var retryCount = 0
        // No retryWhen here, so a network error ends the poll at once.
        PEApi.checkPrepaymentStatus(orderId)
            .repeatWhen { o -> o.delay(ORDER_POLL_INTERVAL.toLong(), TimeUnit.SECONDS) }
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .takeUntil {
                retryCount += 1
                // Example with REPEAT_TIMES 5: results one to four unpaid keep polling; the fifth
                // unpaid one makes retryCount 5 and ends the poll.
                return@takeUntil (it.paid || (retryCount >= REPEAT_TIMES))
            }
            .subscribe(object : ExceptionObserver<PrepaymentResultData>() {
                override fun onNext(data: PrepaymentResultData) {
                    if (data?.paid == true) {
                        mStateListener?.onOrderCancelled()
                    } else if (retryCount + 1 >= REPEAT_TIMES) {
                        mStateListener?.onPrepayStatusFailed()
                    }
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.onPrepayStatusFailed()
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    /**
     * 监测地锁状态
     */
    fun checkLockStatus(groupId: String, spotId: String, connectorId: String) {
        // A second call replaces the running lock poll rather than adding another.
        mLockDisposables?.dispose()
        PEApi.parkLockCheckControl(groupId, spotId, connectorId)
            .repeatWhen { o -> o.delay(ORDER_POLL_INTERVAL.toLong(), TimeUnit.SECONDS) }
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .takeUntil { info ->
                !info.connectorDetailList.isEmptyObject() &&
                    info.connectorDetailList?.get(0)?.parkLockStatusClickAvailable == false
            }
            .subscribe(object : ExceptionObserver<ChargeConnectorInfoData>() {
                override fun onNext(info: ChargeConnectorInfoData) {
                    if (!info.connectorDetailList.isEmptyObject() && info.connectorDetailList?.get(
                            0
                        )?.parkLockStatusClickAvailable == false
                    ) {
                        val parkLockStatusbut_str =
                            info.connectorDetailList?.get(0)?.parkLockStatusbut_str
                        // Falls back to a fixed lock-down text when the server gives no button
                        // text.
                        mStateListener?.onOperationFinished(parkLockStatusbut_str ?: "地锁已降下")

                    }
                }

                override fun onError(e: Throwable) {
                    mStateListener?.updateCheckLockStatusPollError(e.message)
                }

                override fun onOtherError(e: Throwable?) {
                    mStateListener?.updateCheckLockStatusPollError(e?.message)
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.updateCheckLockStatusPollError(message)
                }

                override fun onSubscribe(d: Disposable) {
                    // Kept in both places, so stopDisposables() also ends the lock poll; the field
                    // then still refers to the disposed poll until cleanLockDisposables or the
                    // next checkLockStatus.
                    mLockDisposables = d
                    mDisposables.add(d)
                }

            })

    }

    fun cleanLockDisposables() {
        mLockDisposables?.dispose()
        mLockDisposables = null
    }

    /**
     * Shows the loading sheet at once, without notices, then fetches the notices and shows the
     * same data object again with their URLs. A failed fetch is ignored and the first sheet stays.
     * With no action set, the STOP sheet and code "end" are used.
     */
    fun callBackBootomSheetDialog() {
        val data = if (isStarAction()) getBootomSheetDialogData(
            PeChargingDialog.PeChargingDialogUIDataStatus.START,
            null
        ) else getBootomSheetDialogData(
            PeChargingDialog.PeChargingDialogUIDataStatus.STOP,
            null
        )
        mStateListener?.showBootomSheetDialogLoading(data)
        mDisposables.add(PEApi.getChargingNotifyInfo(
            mapOf(
                "code" to if (isStarAction()) "start" else "end",
                "group_id" to mGroupId,
                "connector_id" to mConnectId
            )
        )
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                mStateListener?.showBootomSheetDialogLoading(
                    data.apply {
                        // apply mutates the object already handed to the listener, so it receives
                        // the same instance twice.
                        this.notifications = it?.urls
                    }
                )
            }, {
            }))
    }

    /**
     * Cancels every tracked subscription, including the lock poll and the delayed alert, and
     * empties the list. Calls made afterwards are tracked again.
     */
    fun stopDisposables() {

        for (disposable in mDisposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        mDisposables.clear()
    }

    /**
     * Same as stopDisposables, but also releases the charging SDK first, so SDK callbacks should
     * not be relied on afterwards.
     */
    fun clean() {

        PowerChargingSDK.instance.release()
        for (disposable in mDisposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        mDisposables.clear()
    }

    fun showSGCAlertDialog() {
        // Only for isSgc() piles during a stop. After 10 s the sheet switches to an error status
        // with the hint to unplug or settle at the pile.
        if (isSgc() && mRequest != null && mRequest!!.isStopRequest()) {
            val disposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mStateListener?.showBootomSheetDialogLoading(
                        getBootomSheetDialogData(
                            getActionErrorStatus(),
                            getActionErrorMessage("充电停止后,请拔枪或在充电桩上操作结算后结束订单")
                        )
                    )
                }, { e ->
                })

            mObservable = disposable
            mDisposables.add(disposable)
        }
    }

    /**
     * Loads the order and hands it first to the optional callback, then to the listener together
     * with the stop flag and finish. Failures end loading and report through onActionFailed with
     * the current mRequest.
     */
    fun requestOrder(
        orderId: String,
        finish: Boolean = true,
        callback: ((ChargingOrder) -> Unit)? = null
    ) {
        PEApi.getOrder(orderId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingOrder>() {
                override fun onNext(chargingOrder: ChargingOrder) {
                    callback?.invoke(chargingOrder)
                    mStateListener?.onChargingOrderStatusChanged(
                        chargingOrder,
                        mNeedCheckActivitys,
                        finish
                    )
                }

                override fun onServiceError(
                    code: Int,
                    errorCode: String?,
                    message: String?,
                    response: BaseResponse<*>?
                ) {
                    mStateListener?.onLoadingEnd()
                    mStateListener?.onActionFailed(
                        errorCode, message, response,
                        mRequest, null
                    )
                    ScanChargingEvent.trackOrderDetailFail(
                        mConnectId,
                        mGroupId,
                        mSpotName,
                        message
                    )
                }

                override fun onOtherError(e: Throwable?) {
                    mStateListener?.onLoadingEnd()
                    mStateListener?.onActionFailed(
                        null, getonOtherErrorMessage(e), null,
                        mRequest, null
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }
            })
    }

    /**
     * Only success is handled here; the second element of the pair is always an empty string.
     */
    fun getChargingCommondReadyInfo(
        spotId: String,
        connectorId: String,
        call: (Pair<ChargingPileInfo, String>) -> Unit
    ) {
        PEApi.getChargingCommondReadyInfo(spotId, connectorId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingPileInfo>() {
                override fun onNext(info: ChargingPileInfo) {
                    call(Pair(info, ""))
                }
            })
    }

    fun getChargingReadyRecommendInfo(
        spotId: String,
        connectorId: String
    ) {
        PEApi.getChargingRecommendInfo(spotId, connectorId)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(object : ExceptionObserver<ChargingPileRecommendInfo>() {
                // Only success is handled; failures go to the base observer's defaults.
                override fun onNext(info: ChargingPileRecommendInfo) {
                    mStateListener?.onRecommendInfo(info)
                }

            })
    }

    fun getStartChargingParam(
        spotId: String?,
        connectorId: String?,
        vehicleId: String?,
        vehicleNumber: String?,
        parkingFeeDeductAvailable: Boolean?,
        parkingFeeDeductType: String?
    ): StartChargingParams {
        // vehicleNumber goes into the SDK's mPlateNumber field; all values are passed through
        // unchanged, nulls included.
        val chargingParam = startChargingParam {
            this.spotId = spotId
            this.connectorId = connectorId
            this.vehicleId = vehicleId
            this.mPlateNumber = vehicleNumber
            this.parkingFeeDeductAvailable = parkingFeeDeductAvailable
            this.parkingFeeDeductType = parkingFeeDeductType
        }
        return chargingParam
    }

    fun getStopChargingParam(spotId: String?, orderId: String?): StopChargingParams {
        val chargingParam = stopChargingParam {
            this.spotId = spotId
            this.orderId = orderId
        }
        return chargingParam
    }

    /**
     * With no action set, as after a start has reached charging, the stop text is used.
     */
    fun getActionTimeOutMessage(): PeChargingDialog.PeChargingErrorUIData {
        return if (isStarAction()) getActionErrorMessage("开始充电超时，请尝试重新插拔抢操作") else getActionErrorMessage(
            "结束充电超时，请尝试重新操作"
        )
    }

    /**
     * The advice text is preferred, and the error code message is used when the advice counts as
     * empty. The subtitle is the refund note for a prepaid start, or the stop-code hint for a stop
     * that has a code.
     */
    fun getCommandErrorMessage(command: ChargingCommand?): PeChargingDialog.PeChargingErrorUIData {
        return getActionErrorMessage(
            if (command?.handleAdvice.isEmptyObject()) command?.errCodeMessage else command?.handleAdvice,
            if (isStarAction()) {
                if (mPrepay) "已发起退款，预计1个工作日内返回原支付帐户" else ""
            } else {
                if (command?.chargeStopCode.isEmptyObject()) "" else "可使用停止码 ${command?.chargeStopCode} 在桩上操作停止充电"
            }
        )
    }

    fun getExceptionMessage(): PeChargingDialog.PeChargingErrorUIData {
        return if (isStarAction()) getActionErrorMessage("开始充电过程出现异常，请尝试在桩上操作") else getActionErrorMessage(
            "结束充电过程出现异常，请尝试在桩上操作"
        )
    }

    /**
     * START and STOP ignore data and carry no error. The two error statuses carry the given data.
     * Every branch leaves times, SOC and notifications null and uses the same button text.
     */
    fun getBootomSheetDialogData(
        type: PeChargingDialog.PeChargingDialogUIDataStatus,
        data: PeChargingDialog.PeChargingErrorUIData?,
    ): PeChargingDialog.PeChargingDialogUIData {
        return when (type) {
            PeChargingDialog.PeChargingDialogUIDataStatus.START -> {
                PeChargingDialog.PeChargingDialogUIData(
                    dialogStatus = PeChargingDialog.PeChargingDialogUIDataStatus.START,
                    errorData = null, times = null, startSoc = null, endSoc = null, notifications = null,
                    buttonText = "加电客服"
                )
            }
            PeChargingDialog.PeChargingDialogUIDataStatus.STOP -> {
                PeChargingDialog.PeChargingDialogUIData(
                    dialogStatus = PeChargingDialog.PeChargingDialogUIDataStatus.STOP,
                    errorData = null, times = null, startSoc = null, endSoc = null, notifications = null,
                    buttonText = "加电客服"
                )
            }
            PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR -> {
                PeChargingDialog.PeChargingDialogUIData(
                    dialogStatus = PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR,
                    errorData = data, times = null, startSoc = null, endSoc = null, notifications = null,
                    buttonText = "加电客服"
                )
            }
            PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR -> {
                PeChargingDialog.PeChargingDialogUIData(
                    dialogStatus = PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR,
                    errorData = data, times = null, startSoc = null, endSoc = null, notifications = null,
                    buttonText = "加电客服"
                )
            }
        }
    }

    fun getActionErrorStatus(): PeChargingDialog.PeChargingDialogUIDataStatus {
        return if (isStarAction()) {
            PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR
        } else {
            PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR
        }
    }

    /**
     * Fallback subtitle used by getActionErrorMessage: the refund note only for a prepaid start,
     * else an empty string.
     */
    fun getSubTitle(): String {
        return if (isStarAction() && mPrepay) {
            "已发起退款，预计1个工作日内返回原支付帐户"
        } else ""
    }

    /**
     * Ids from the SDK status info take priority over the manager's fields when present.
     * errorStatus is STARTERROR for starts and stops alike. Example: getActionErrorMessage("x") on
     * a prepaid start gets the default empty subMessage, so the subtitle becomes the refund note.
     */
    fun getActionErrorMessage(
        message: String?,
        subMessage: String? = "",
        info: ChargingStatusInfo? = null
    ): PeChargingDialog.PeChargingErrorUIData = PeChargingDialog.PeChargingErrorUIData(
        resName = mSpotName,
        deviceId = if (info?.resourceId != null) {
            info.resourceId
        } else mSpotId,
        chargingId = if (info?.connectorId != null) {
            info.connectorId
        } else mConnectId,
        orderNo = if (info?.order_id != null) {
            info.order_id
        } else mOrderId,
        errorCode = info?.errorCode,
        errorStatus = PeChargingDialog.ErrorStatus.STARTERROR,
        errorSolution = message,
        errorSubTitle = if (subMessage.isEmptyObject()) getSubTitle() else subMessage
    )

    fun monitorScan(code: String?) {
        MonitorUtil.report(mConnectId, mDeviceId, mOperatorId, code)
    }

    /**
     * True only while a start request is the current action; false when mRequest is null.
     */
    fun isStarAction(): Boolean {
        return mRequest != null && mRequest!!.isStartRequest()
    }

    fun isStopAction(): Boolean {
        return mRequest != null && mRequest!!.isStopRequest()
    }

    /**
     * Compares the group and operator ids with fixed values; the operator check accepts two
     * spellings of the same value.
     */
    fun isSgc(): Boolean {
        return mGroupId == "CS-SGC-mock" || mOperatorId == "SGC" || mOperatorId == "sgc"
    }

    fun getonOtherErrorMessage(e: Throwable?): String {

        // The class is compared exactly, so a subclass of a listed exception falls through to the
        // else branch. For example, a subclass of SocketTimeoutException gets the action text, not
        // the network text.
        return when (e?.javaClass) {
            ChargingStartException::class.java -> {
                "启动充电失败，请尝试重新插抢"
            }
            ChargingStopException::class.java -> {
                "结束充电失败，稍后重试"
            }
            ChargingStopTimeOutException::class.java -> {
                "结束充电超时，请尝试重新插抢"
            }
            ChargingPullOrderException::class.java -> {
                "订单信息请求失败，请重新尝试"
            }
            UnknownHostException::class.java -> {
                "网络连接不可用"
            }
            ConnectException::class.java, SocketTimeoutException::class.java -> {
                "网络不给力"
            }
            else -> {
                // Unmatched errors get a text chosen by the current action; with no action set,
                // this is the stop text.
                if (isStarAction()) {
                    "启动充电失败，请尝试重新插抢"

                } else {
                    "结束充电超时，请稍后重试操作"
                }
            }
        }
    }


}
