/*
 * Drives the start and stop of a charging session against the SDK service, then polls the server
 * until the session settles. startChargingAction and stopChargingAction send the command on an IO
 * coroutine and store the caller's callback. On the main thread they either report a failed
 * command or report the order and begin polling by its order_id. Each poll is a
 * ChargingCountDownManager countdown whose onNext sends a status request. A success, failure or
 * timeout state, or the countdown's own completion, ends the poll and delivers one result before
 * the callback field is cleared. All state lives in shared mutable fields of this singleton, and
 * clean cancels every countdown and job.
 */
package com.nio.pe.lib.common.manager

import android.util.Log
import com.nio.pe.lib.charging.data.StartChargingParams
import com.nio.pe.lib.charging.data.StopChargingParams
import com.nio.pe.lib.common.net.getSdkService
import com.nio.pe.lib.net.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 充电过程中的相关逻辑
 */
object ChargingProcessManager {

    /**
     * Handles of the running start and stop polls. Non-null means a countdown is registered, and
     * onCompletion compares against these to tell the current poll from a replaced one.
     */
    var startCheckDisposable: ChargingCountDownManager.Disposable? = null
    var stopCheckDisposable: ChargingCountDownManager.Disposable? = null

    /**
     * Set only after the command request returns, and cleared after a terminal poll result or
     * local timeout. Responses that arrive after that find null and report nothing. clean does not
     * reset these fields.
     */
    var startCallBack: StartChargingProcessCallBack? = null
    var stopCallBack: StopChargingProcessCallBack? = null

    /**
     * Each poll tick overwrites this field, so it refers only to the latest status request.
     * Earlier requests still in flight are not cancelled by cancelCheckStopChargingJob.
     */
    var checkStopChargingJob: Job? = null

    var checkStartChargingJob: Job? = null

    /**
     * Jobs of the start and stop command requests. Each new action cancels the old job before
     * replacing it.
     */
    var startChargingActionJob: Job? = null

    var stopChargingActionJob: Job? = null


    /**
     * 持续轮询
     */
    private fun checkStartCharging(orderId: String) {
        // Before a new poll replaces the previous one, the previous countdown is disposed and its
        // latest status request is cancelled. The stop poll is left untouched.
        if (startCheckDisposable !== null) {
            cancelStartCountDown()
            cancelCheckStartChargingJob()
        }
        // Declared before it is assigned so the callback object can read the handle it belongs to,
        // because a val cannot be referenced inside its own initializer.
        var disposable: ChargingCountDownManager.Disposable? = null
        disposable = ChargingCountDownManager.startCountDown(
            maxNum = 40,
            callBack = object : ChargingCountDownManager.CountDownCallback {
                // A completion with no earlier terminal result is reported as
                // onChargingStatusResult(null), the local timeout. The guard returns only when
                // another countdown has since taken the field. A null field still falls through,
                // but a callback already cleared by a delivered result turns the report into a
                // no-op.
                override fun onCompletion() {
                    // A replaced countdown completes late; it must not end the newer poll.
                    if (startCheckDisposable != null && startCheckDisposable !== disposable) return
                    cancelStartCountDown()
                    startCallBack?.onChargingStatusResult(null)
                    startCallBack = null
                    Log.d("开始充电检测结果", "app 本地超时")
                }

                override fun onStart() {
                    Log.d("开始充电检测结果", "启动轮询")
                }

                // Each tick sends one status request for this orderId and handles the answer on
                // the main thread. A failed request only logs, leaving the countdown to try again
                // on the next tick.
                override fun onNext(count: Int) {
                    checkStartChargingJob =
                        CoroutineScope(Dispatchers.IO).launch {
                            val result =
                                request(false) {
                                    getSdkService().checkStartCharging(
                                        params = mapOf("order_id" to orderId, "action" to "start")
                                    )
                                }
                            withContext(Dispatchers.Main) {
                                if (!result.success) {
                                    Log.d("开始充电检测结果", "接口 失败")
                                    return@withContext
                                }
                                when {
                                    // 充电成功
                                    result.data?.isSuccess == true -> {
                                        // The when checks isSuccess, then isFAIL, then isTimeOut,
                                        // so the first true flag wins. Success goes to
                                        // onChargingStatusError with orderId, and fail and timeout
                                        // go to onChargingStatusResult. Any other state only logs
                                        // load_state and polling continues.
                                        Log.d("开始充电检测结果", "轮询响应 成功")
                                        cancelStartCountDown()
                                        startCallBack?.onChargingStatusError(result, orderId)
                                        startCallBack = null
                                    }
                                    // 充电失败 或者设备拔枪的
                                    result.data?.isFAIL == true -> {
                                        Log.d("开始充电检测结果", "轮询响应 isFAIL or isUnplugin")
                                        cancelStartCountDown()
                                        startCallBack?.onChargingStatusResult(result)
                                        startCallBack = null
                                    }
                                    //是否 充电时间超时(充电超时时间) 轮询超时
                                    result.data?.isTimeOut == true -> {
                                        Log.d("开始充电检测结果", "轮询超时 isTimeOut ")
                                        cancelStartCountDown()
                                        startCallBack?.onChargingStatusResult(result)
                                        startCallBack = null
                                    }
                                    else -> Log.d("开始充电检测结果", "${result.data?.load_state}")
                                }
                            }
                        }
                }
            },
            delayMilliseconds = 3000
        )
        // Stored after startCountDown returns, which makes this countdown the current one for the
        // onCompletion guard and for cancelStartCountDown.
        startCheckDisposable = disposable
    }

    /**
     * Mirror of checkStartCharging for the stop flow, polling with action stop and using the stop
     * fields and stopCallBack. Success goes to onStopStatusError, while fail, timeout and local
     * expiry go to onStopStatusResult.
     */
    private fun checkStopCharging(orderId: String) {
        if (stopCheckDisposable !== null) {
            cancelStopCountDown()
            cancelCheckStopChargingJob()
        }
        var disposable: ChargingCountDownManager.Disposable? = null
        disposable = ChargingCountDownManager.startCountDown(
            maxNum = 40,
            callBack = object : ChargingCountDownManager.CountDownCallback {
                override fun onCompletion() {
                    // Same staleness guard as in the start poll.
                    if (stopCheckDisposable != null && stopCheckDisposable !== disposable) return
                    cancelStopCountDown()
                    stopCallBack?.onStopStatusResult(null)
                    stopCallBack = null
                    Log.d("开始充电检测结果", "app 本地超时")
                }

                override fun onStart() {
                    Log.d("结束充电检测结果", "启动轮询")
                }

                override fun onNext(count: Int) {
                    checkStopChargingJob = CoroutineScope(Dispatchers.IO).launch {
                        val result =
                            request(false) {
                                getSdkService().checkStopCharging(
                                    params = mapOf(
                                        "order_id" to orderId,
                                        "action" to "stop"
                                    )
                                )
                            }
                        withContext(Dispatchers.Main) {
                            if (!result.success) {
                                Log.d("结束充电检测结果", "轮询响应 失败")
                                return@withContext
                            }
                            when {
                                result.data?.isSuccess == true -> {
                                    Log.d("结束充电检测结果", "轮询响应 成功")
                                    cancelStopCountDown()
                                    stopCallBack?.onStopStatusError(result, orderId)
                                    stopCallBack = null
                                }
                                // 充电失败
                                result.data?.isFAIL == true -> {
                                    Log.d("结束充电检测结果", "失败 isFAIL or isUnplugin")
                                    cancelStopCountDown()
                                    stopCallBack?.onStopStatusResult(result)
                                    stopCallBack = null
                                }
                                // 轮询超时
                                result.data?.isTimeOut == true -> {
                                    cancelStopCountDown()
                                    stopCallBack?.onStopStatusResult(result)
                                    stopCallBack = null
                                }
                                else -> Log.d("结束充电检测结果", " ${result.data?.load_state}")
                            }
                        }
                    }
                }
            },
            delayMilliseconds = 3000
        )
        stopCheckDisposable = disposable
    }

    /**
     * Cancels and forgets the job only if one is held, so a repeated call does nothing.
     */
    private fun cancelCheckStartChargingJob() {
        if (checkStartChargingJob != null) {
            Log.d("清空Job", "checkStartChargingJob")
            checkStartChargingJob?.cancel()
            checkStartChargingJob = null
        }
    }

    private fun cancelCheckStopChargingJob() {
        if (checkStopChargingJob != null) {
            Log.d("清空Job", "cleanCheckStopChargingJob")
            checkStopChargingJob?.cancel()
            checkStopChargingJob = null
        }
    }

    private fun cancelStartChargingActionJob() {
        if (startChargingActionJob != null) {
            Log.d("清空Job", "startChargingActionJob")
            startChargingActionJob?.cancel()
            startChargingActionJob = null
        }
    }

    private fun cancelStopChargingActionJob() {
        if (stopChargingActionJob != null) {
            Log.d("清空Job", "stopChargingActionJob")
            stopChargingActionJob?.cancel()
            stopChargingActionJob = null
        }
    }

    /**
     * Nulling the handle after dispose marks that no start poll is current. checkStartCharging and
     * the onCompletion guard both read this.
     */
    private fun cancelStartCountDown() {
        if (startCheckDisposable != null) {
            Log.d("结束开启充电轮询", "结束")
            startCheckDisposable?.dispose()
            startCheckDisposable = null
        }
    }

    private fun cancelStopCountDown() {
        if (stopCheckDisposable != null) {
            Log.d("结束停止充电轮询", "结束")
            stopCheckDisposable?.dispose()
            stopCheckDisposable = null
        }
    }


    /**
     * spotId and connectorId are asserted non-null outside runCatching, so a missing one throws
     * NullPointerException before any request. vehicleId and vehicle_plate_number are sent only
     * when present. Example: spotId S1, connectorId C2 and no vehicle data give the map
     * {spotId=S1, connectorId=C2}.
     */
    fun startChargingAction(param: StartChargingParams, mCallBack: StartChargingProcessCallBack) {
        val map = mutableMapOf(
            "spotId" to param.spotId!!,
            "connectorId" to param.connectorId!!
        )
        param.vehicleId?.let {
            map["vehicleId"] = it
        }
        param.vehicle_plate_number?.let {
            map["vehicle_plate_number"] = it
        }
        runCatching {
            // Only the newest command job is held. runCatching covers just this cancel-and-launch
            // step, because exceptions inside a launched coroutine are not rethrown at launch.
            cancelStartChargingActionJob()
            startChargingActionJob =
                CoroutineScope(Dispatchers.IO).launch {
                    Log.d("开始充电", "指令下发")
                    val result = request(false) {
                        getSdkService().startCharging(
                            action = "start",
                            params = map
                        )
                    }
                    // Until this line the field still holds the previous action's callback, so a
                    // poll still running from that action reports there.
                    startCallBack = mCallBack
                    withContext(Dispatchers.Main) {
                        // The poll starts only when the command succeeded and returned a non-empty
                        // order_id. Otherwise the whole result goes to onStartChargingResult and
                        // no poll begins.
                        if (result.success && result.data?.order_id?.isNotEmpty() == true) {
                            Log.d("开始充电", "指令下发 成功")
                            startCallBack?.onChargingStarted(result.data)
                            checkStartCharging(result.data?.order_id!!)
                        } else {
                            Log.d("开始充电", "指令下发 失败")
                            startCallBack?.onStartChargingResult(result)
                        }
                    }
                }
        }
    }

    /**
     * Same flow as startChargingAction, for stopping. spotId and orderId are asserted non-null,
     * the returned order_id starts checkStopCharging, and a failed command goes to
     * onStopChargingResult.
     */
    fun stopChargingAction(param: StopChargingParams, mCallBack: StopChargingProcessCallBack) {
        val map = mutableMapOf(
            "spotId" to param.spotId!!,
            "orderId" to param.orderId!!
        )
        runCatching {
            cancelStopChargingActionJob()
            stopChargingActionJob =
                CoroutineScope(Dispatchers.IO).launch {
                    Log.d("结束充电", "指令下发")
                    val result =
                        request(false) {
                            getSdkService().stopCharging(
                                action = "stop",
                                params = map
                            )
                        }
                    stopCallBack = mCallBack
                    withContext(Dispatchers.Main) {
                        if (result.success && result.data?.order_id?.isNotEmpty() == true) {
                            Log.d("结束充电", "指令下发 成功")
                            stopCallBack?.onChargingStopped(result.data)
                            checkStopCharging(result.data?.order_id!!)
                        } else {
                            Log.d("结束充电", "指令下发 失败")
                            stopCallBack?.onStopChargingResult(result)
                        }
                    }
                }
        }
    }

    /**
     * Cancels both countdowns and all four jobs in whatever state they are. The callback fields
     * are not cleared.
     */
    fun clean() {
        Log.d("清空Disposable", "clean")
        cancelStopCountDown()
        cancelStartCountDown()
        Log.d("清空Job", "clean")
        cancelStartChargingActionJob()
        cancelCheckStopChargingJob()
        cancelCheckStartChargingJob()
        cancelStopChargingActionJob()
    }
}
