/*
 * Handles three scan-related flux action types and sends each to a backend flow: an SGC login
 * followed by a prepayment check, a power-swap QR scan, or a charging-pile scan. Each flow
 * subscribes to a PEApi observable that switches from an IO thread to the main thread. On failure
 * it shows a toast, and on success it opens the matching screen. Every outcome reaches the Store
 * through onStoreChange, with the original action type and a ChargingNotifyData flag. The SGC flow
 * saves the login token and only then calls into handlePrepayResponse or onPrepayError, while the
 * pile flow ends by firing monitorScanState.
 */
package cn.com.evsano.chargingpile.flux

import android.content.Context
import android.text.TextUtils
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.PowerSwapScanData
import cn.com.evsano.chargingpile.data.model.SgcUserToken
import cn.com.evsano.chargingpile.flux.data.ChargingNotifyData
import cn.com.evsano.chargingpile.flux.data.ChargingRequestData
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.ChargingPowerSwapActivity
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.currentLocation
import com.nio.pe.niopower.coremodel.ConsumerObserver
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.ExceptionObserver2
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.base.flux.Action
import com.nio.pe.niopower.niopowerlibrary.base.flux.Store
import com.nio.pe.niopower.niopowerlibrary.base.flux.StoreUnit
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ChargingStoreUnit : StoreUnit {
    /**
     * Only these three type strings are claimed, and handle treats any type other than the SGC and
     * power-swap ones as a pile scan.
     */
    override fun match(type: String): Boolean {
        return "charging_pile_request" == type
                || "charging_power_swap_request" == type
                || "charging_pile_seg_request" == type
    }

    override fun handle(action: Action<*>, store: Store) {
        // Actions of any other class are dropped silently, even when match accepted their type,
        // and no store change is sent.
        if (action !is ChargingPileAction) {
            return
        }

        val data = action.payload
        // Context comes from the global config rather than the action, and it is handed to every
        // toast and screen launch below; it is checked for null only before monitorScanState.
        val context = ChargingMapConfig.getInstance()
            .getContext()
        if ("charging_pile_seg_request" == action.type) {
            // extractData unwraps the login response, so onNext receives the token object itself.
            PEApi.getSGCLogin("INIT")
                .compose(Rx2Helper.applyIoToMainThread())
                .compose(Rx2Helper.extractData())
                .subscribe(object : Observer<SgcUserToken> {
                    override fun onComplete() {
                        // onComplete runs right after onNext returns, so true is sent once the
                        // token is stored, before the nested prepayment request answers;
                        // onPrepayError can later send false for the same type.
                        store.onStoreChange(action.type, ChargingNotifyData(true))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(sgcUserToken: SgcUserToken) {
                        // The token fields are cached in the singleton and tokenExpired is cleared
                        // before prepayment is queried, so they are already in place when
                        // handlePrepayResponse opens the SGC route.
                        SgcH5TokenManager.instance.userToken = sgcUserToken.userToken
                        SgcH5TokenManager.instance.userTokenAvailableTime =
                            sgcUserToken.userTokenAvailableTime
                        SgcH5TokenManager.instance.userTokenAvailableTime =
                            sgcUserToken.userTokenAvailableTime
                        SgcH5TokenManager.instance.tokenExpired = false
                        SgcH5TokenManager.instance.url = sgcUserToken.url

                        // This response does not pass through handleResult, so
                        // handlePrepayResponse checks isSuccess itself.
                        PEApi.getPrepayment()
                            .compose(RxSchedulers.io_main())
                            .subscribe(
                                { response ->
                                    handlePrepayResponse(data, context, response)
                                },
                                { throwable ->
                                    onPrepayError(context, store, action, throwable)
                                }
                            )
                    }

                    override fun onError(e: Throwable) {
                        // A login failure shows a fixed toast and sends false, and no prepayment
                        // request is made.
                        ToastUtil
                            .showToast(context, "国网登陆失败")
                        store.onStoreChange(action.type, ChargingNotifyData(false))
                    }
                })
        } else if ("charging_power_swap_request" == action.type) {
            // The raw scanned payload is sent, and a null action payload gives a null argument.
            PEApi.scanPowerSwap(data?.data)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                // A failed answer (the NioPowerException of handleResult) reaches onServiceError,
                // which shows the backend's message.
                .subscribe(object : ExceptionObserver2<PowerSwapScanData>() {
                    override fun onOtherError(e: Throwable?) {
                        // Only network failures map to a message; any other throwable gives an
                        // empty tip.
                        val tip: String = when (e) {
                            is UnknownHostException -> {
                                ResUtils.getString(R.string.charging_map_network_unavailable)
                            }
                            is ConnectException, is SocketTimeoutException, is HttpException -> {
                                ResUtils.getString(R.string.charging_map_network_exception)
                            }
                            else -> ""
                        }
                        ToastUtil.showToast(context, tip)
                        store.onStoreChange(action.type, ChargingNotifyData(false))
                    }

                    override fun onServiceError(
                        errorCode: Int,
                        msg: String?,
                        errorMessage: String?,
                        response: BaseResponse<*>?
                    ) {
                        // The failed scan is tracked with the same message that the toast shows.
                        ScanChargingEvent.trackScanFail(data.data, errorMessage)
                        ToastUtil.showToast(context, errorMessage)
                        store.onStoreChange(action.type, ChargingNotifyData(false))
                    }

                    override fun onComplete() {
                        store.onStoreChange(action.type, ChargingNotifyData(true))
                    }

                    override fun onNext(data: PowerSwapScanData) {
                        val orderId = data?.orderId
                        // A result whose orderId is exactly "finished" returns without opening the
                        // power-swap screen, and onComplete still sends true.
                        if (!TextUtils.isEmpty(orderId) && "finished" == orderId) {
                            return
                        }

                        ChargingPowerSwapActivity.launch(context, data)
                    }
                })
        } else {
            // The scan attempt is recorded before the request, with the spot id if the payload has
            // one.
            val spotid = data?.spotid
            TouchQos.recordChargeEvent("scan", "go", null, null, spotid, null, null)

            // Update charging pile request
            val location = currentLocation
            // When no location is known, latitude and longitude go to the API as null.
            val latitude = location?.latitude
            val longitude = location?.longitude
            val queryInfo: Observable<BaseResponse<ChargingPileInfo>>
            // A payload that carries both a spot id and a connector id uses the id-based scan;
            // otherwise, including a null payload, the raw QR data is sent.
            if (data != null && data.isSpotidConnectorId()) {
                queryInfo = PEApi.scan(data.spotid, data.connectorId, latitude, longitude)
            } else {
                queryInfo = PEApi.scan(data.data, latitude, longitude)
            }
            queryInfo.compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .subscribe(object : ExceptionObserver<ChargingPileInfo>() {
                    override fun onComplete() {
                        store.onStoreChange(action.type, ChargingNotifyData(true))
                    }

                    override fun onNext(info: ChargingPileInfo) {
                        // A non-blank link in the result takes priority, so the deep link is
                        // opened instead of the charging pile screen.
                        val link = info?.linkInfo?.link
                        if (!link.isNullOrBlank()) {
                            PeCommon.getImpl().handleDeepLink(context, link)

                        } else {
                            ChargingPileActivity.start(context, info)
                        }
                        // Monitoring is reported for every delivered result, whichever screen was
                        // opened, but only when a context exists.
                        if (info != null && context != null) {
                            monitorScanState(info, context)
                        }
                    }

                    override fun onOtherError(e: Throwable?) {
                        var tip = ""
                        // For example, a NioPowerException with a null message, a resource string
                        // that is empty, or an exception type not listed here all end with the
                        // generic retry text.
                        when (e) {
                            is UnknownHostException -> {
                                tip = ResUtils.getString(R.string.charging_map_network_unavailable)
                            }
                            is ConnectException, is SocketTimeoutException, is HttpException -> {
                                tip = ResUtils.getString(R.string.charging_map_network_exception)
                            }

                            is NioPowerException -> {
                                tip = e.result.message ?: "请求失败，请稍后再试"
                            }
                        }
                        if (TextUtils.isEmpty(tip)) {
                            tip = "请求失败，请稍后再试"
                        }
                        ScanChargingEvent.trackScanFail(data.data, tip)
                        ToastUtil.showToast(context, tip)
                        // The error event carries the scan endpoint path and the same tip that the
                        // user sees.
                        TouchQos.recordChargeEvent(
                            "scan",
                            "err",
                            tip,
                            "/pe/app/charging/v2/spot/scan",
                            spotid,
                            null,
                            null
                        )

                        store.onStoreChange(action.type, ChargingNotifyData(false))
                    }

                    override fun onServiceError(
                        errorCode: Int,
                        code: String?,
                        msg: String?,
                        response: BaseResponse<*>?
                    ) {
                        // Here the third argument, msg, is used for tracking, the toast and the
                        // QoS event as it is, even when null.
                        ScanChargingEvent.trackScanFail(data.data, msg)
                        ToastUtil.showToast(context, msg)
                        TouchQos.recordChargeEvent(
                            "scan",
                            "err",
                            msg,
                            "/pe/app/charging/v2/spot/scan",
                            spotid,
                            null,
                            null
                        )

                        store.onStoreChange(action.type, ChargingNotifyData(false))
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
        }
    }

    /**
     * Sends a fire-and-forget report of the scanned connector, group, operator and pile state, and
     * both callbacks ignore the response. The try block covers only exceptions thrown while
     * building or subscribing, which are reported to TouchQos; request failures arrive in onError
     * instead.
     */
    fun monitorScanState(info: ChargingPileInfo, context: Context?) {
        try {
            PEApi
                .monitorScan(
                    info.spot?.mConnectId,
                    info.spot?.groupId,
                    info.spot?.operatorId,
                    info.state
                )
                .compose(Rx2Helper.applyIoToMainThread())
                .subscribe(object : ConsumerObserver<BaseResponse<Void?>>() {
                    override fun onNext(response: BaseResponse<Void?>) {

                    }

                    override fun onError(
                        errorCode: Int,
                        code: String?,
                        errorMessage: String?,
                        response: BaseResponse<*>?
                    ) {
                    }
                })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat151", e)
        }
    }

    private fun handlePrepayResponse(
        data: ChargingRequestData?,
        context: Context?,
        response: BaseResponse<*>
    ) {
        // Prepayment counts as needed only when the map's "need" entry equals Boolean true, so a
        // null map, a missing key or the string "true" all mean not needed. If the data is some
        // other type the cast throws, and the lambda subscriber routes that to onPrepayError.
        val map = response.data as HashMap<*, *>?
        val value = map?.get("need") == true
        // Both success branches open the same SGC route with the scanned QR data and progress set
        // to false, differing only in the prepayment flag. A non-success response opens nothing
        // and sends no store change.
        if (response.isSuccess() && value) {
            ARouter.getInstance()
                .build("/chargingmap/charging_pile_sgc")
                .withBoolean(ChargingSGCActitity.progressExtraKey, false)
                .withBoolean(ChargingSGCActitity.prepaymentExtraKey, true)
                .withString(ChargingSGCActitity.qrCodeExtraKey, data?.data)
                .navigation()
        } else if (response.isSuccess() && !value) {
            ARouter.getInstance()
                .build("/chargingmap/charging_pile_sgc")
                .withBoolean(ChargingSGCActitity.progressExtraKey, false)
                .withBoolean(ChargingSGCActitity.prepaymentExtraKey, false)
                .withString(ChargingSGCActitity.qrCodeExtraKey, data?.data)
                .navigation()
        } else {
            ToastUtil.showToast(context, "预支付信息获取失败")
        }
    }

    private fun onPrepayError(
        context: Context?,
        store: Store,
        action: Action<*>,
        e: Throwable?
    ) {
        // Handles errors raised on the prepayment request. Unlike the non-success branch of
        // handlePrepayResponse, it also sends false to the store.
        ToastUtil.showToast(context, "预支付信息获取失败")
        store.onStoreChange(action.type, ChargingNotifyData(false))
    }


}
