/*
 * Backs the charging order detail screen. Most methods pass order, coupon, parking-fee and
 * settlement requests to the repositories and return their LiveData. Two methods run polls.
 * getPollData re-requests an order every few seconds until it is paid or a 15 s window passes, and
 * reports each step as a PollData tagged with a key string. startPollSateRuntimeInfo builds one
 * PollingRequest that fetches seat fee info for a callback, and stopPollSateRuntimeInfo pauses it;
 * the order poll's subscription is kept so onCleared can end it.
 */
package cn.com.evsano.chargingmap.chargingpile.orderdetail.viewmodel

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.evsano.chargingmap.chargingpile.orderdetail.protocol.ChargingPileOrderActionProtocal
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.PollData
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.SeatFeeInfo
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import cn.com.evsano.chargingpile.service.ChargingRepository
import cn.com.evsano.common.base.utils.PollingRequest

import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.api.response.ChargingOrderBannerResponse
import com.nio.pe.niopower.coremodel.ExceptionObserver
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.PaymentRepository
import com.nio.pe.niopower.repository.Result

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.getPEService

import java.util.concurrent.TimeUnit

class ChargingPileOrderDetailFragmentViewModel(application: Application) : BaseViewModel(application), ChargingPileOrderActionProtocal {
    /**
     * Both repositories are built on first use through the chargingRepository and
     * chargingPileRepository getters; the payment repository is built with the view model.
     */
    private val chargingRepositoryLazy: Lazy<ChargingRepository> = lazy { ChargingRepository() }
    private val chargingPileRepositoryLazy: Lazy<ChargingPileRepository> = lazy { ChargingPileRepository() }
    private val paymentRepository = PaymentRepository()
    val chargingRepository: ChargingRepository get() = chargingRepositoryLazy.value

    val chargingPileRepository: ChargingPileRepository get() = chargingPileRepositoryLazy.value

    override fun getCoupons(chargingOrder: ChargingOrder): LiveData<Result<Coupons>> {
        val city = chargingOrder.cityCode
        val operatorId = chargingOrder.mOperatorId
        val groupId = chargingOrder.mGroupId
        // Query for assigned external charging coupons on this order. relevant_info packs city,
        // operator and group into one string: city 310100, operator 7 and group 9 give
        // "(city;310100),(operator;7),(group;9)".
        val param = HashMap<String, String>().apply {
            put("coupon_status", "assigned")
            put("coupon_biz_code", "charging_external")
            put("relevant_info", "(city;$city),(operator;$operatorId),(group;$groupId)")
            put("actual_price", chargingOrder.mActualPrice)
            put("electricity_price", chargingOrder.mElectricityPrice)
            put("service_price", chargingOrder.mServicePrice)
            put("order_client", chargingOrder.order_client)
            put("scene", "order")
        }
        return chargingPileRepository.fetchCouponsResult(param)
    }


    /**
     * Returns at once with an empty LiveData and fills it later. The coroutine runs off the main
     * thread, so the result goes through postValue.
     */
    override fun getPayChannels(groupId: String?): MutableLiveData<Result<List<PayChannel>>> {
        val data = MutableLiveData<Result<List<PayChannel>>>()
        GlobalScope.launch {
            @Suppress("UNCHECKED_CAST")
            data.postValue(paymentRepository.getChargingGroupPayChannel(groupId) as Result<List<PayChannel>>)
        }
        return data
    }

    //轮询充电订单
    private val AUTO_PAY_POLL_TIME_OUT = 3 * 5 * 1000L
    /**
     * Seconds repeatWhen waits after each completed order request before it subscribes again.
     */
    private val AUTO_PAY_POLL_INTERVAL = 3L
    /**
     * Holds the subscription of the latest getPollData call; a second call replaces it, so
     * onCleared disposes only that one.
     */
    var disposable: Disposable? = null
    override fun getPollData(orderId: String): MutableLiveData<PollData> {
        // Example: requests go out at about 0 s, 3 s, 6 s and so on, plus request time. If an
        // unpaid order first arrives after 15 s, takeUntil posts the timeout PollData and
        // completes.
        val ldPollData2 = MutableLiveData<PollData>()
        val startTime = System.currentTimeMillis()
        // Each failure of the order request is retried after 5 s until the poll timeout has
        // passed, then the error ends the stream. handleResult comes after this, so errors it
        // raises are not retried and end the stream.
        val observable = PEApi.getOrder(orderId)
            .retryWhen { o ->
                o.flatMap {
                    // it：为上一个错误通知的 onError 的异常实例
                    if (System.currentTimeMillis() - startTime > AUTO_PAY_POLL_TIME_OUT) {
                        // Once the window has passed, re-raising the last error makes retryWhen
                        // end the stream with it.
                        return@flatMap Observable.error<Long>(it)
                    }
                    // Otherwise a single timer item after 5 s makes retryWhen subscribe to
                    // getOrder again.
                    return@flatMap Observable.timer(5, TimeUnit.SECONDS)
                }
            }
            .repeatWhen {
                // Each completion becomes a new subscription 3 s later, and this repetition is
                // what makes the request a poll.
                it.delay(AUTO_PAY_POLL_INTERVAL, TimeUnit.SECONDS)
            }
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
        // takeUntil still passes on the item that meets the condition before completing, so a paid
        // order also reaches onNext. On timeout, the status update is posted first and the error
        // PollData second, so the error is the value delivered. Here the timeout is checked when
        // an order arrives; failed requests check it in retryWhen.
        observable.takeUntil(io.reactivex.functions.Predicate<ChargingOrder> { t ->
            try {
                //结束条件
                if (t.isPaid()) {
                    // A paid order ends the poll without an extra PollData, so the last value
                    // posted is that order's status update.
                    return@Predicate true
                } else if (System.currentTimeMillis() - startTime > AUTO_PAY_POLL_TIME_OUT) {
                    // The timed-out order still travels as a success, next to the combined key.
                    ldPollData2.postValue(PollData("showAutoPayError&showCouponList", Result.SuccessNew(t)))
                    return@Predicate true
                }
            } catch (e: Exception) {
                // A failure while checking the order is reported under the cat209 tag, and polling
                // goes on.
                TouchQos.reportThrowable("cat209",e)
                return@Predicate false
            }
            return@Predicate false
        })
            .subscribe(object : ExceptionObserver<ChargingOrder>() {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that onCleared can stop this poll.
                    disposable = d
                }

                override fun onNext(t: ChargingOrder) {
                    // Posted for every order received, whether it is paid or not.
                    ldPollData2.postValue(PollData("checkAutoPayChargingOrderStatus", Result.SuccessNew(t)))
                }

                override fun onOtherError(throwable: Throwable?) {
                    // Both error callbacks post the same key. Only the wrapped message differs: a
                    // Throwable here, a plain string in onServiceError.
                    ldPollData2.postValue(PollData("showAutoPayError", Result.Error(Exception(throwable))))
                }

                override fun onServiceError(code: Int, errorMessage: String?, exception: String?, response: BaseResponse<*>?) {
                    ldPollData2.postValue(PollData("showAutoPayError", Result.Error(Exception(exception))))
                }
            })
        return ldPollData2
    }

    override fun getCouponPrice(orderId: String, couponUuid: String): LiveData<Result<CouponPrice>> {
        return chargingPileRepository.requestCouponPriceResult(orderId, couponUuid)

    }

    override fun getOrder(orderId: String): LiveData<Result<ChargingOrder>> {
        // Uses the repository's getOrder2 result wrapper, not the polled PEApi.getOrder stream.
        return chargingRepository.getOrder2(orderId)
    }

    fun getChargingOrderBanner(orderId: String, latitude: Double?, longitude: Double?): LiveData<PEResponse<ChargingOrderBannerResponse>> {
        // The banner is requested for the fixed scene charge_order_detail, and null coordinates
        // are passed on as they are.
        return requestLiveData(false) {
            getPEService().getChargingOrderBanner("charge_order_detail", orderId, latitude, longitude)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the latest order poll started by getPollData.
        disposable?.dispose()
    }

    /**
     * This action and the two settlement actions below pass their ids unchanged to the pile
     * repository.
     */
    override fun parkingFeeDeduct(orderId: String, id: String): LiveData<Result<BaseResponse<Void>>> {
        return chargingPileRepository.deductParkingFeeResult(orderId, id)
    }

    override fun settlementCoupon(orderId: String, couponUuid: String): LiveData<Result<BaseResponse<Void>>> {
        return chargingPileRepository.settleCouponResult(orderId, couponUuid)
    }

    override fun settlementQuotaOrder(orderId: String, id: String): LiveData<Result<BaseResponse<Void>>> {
        return chargingPileRepository.settleQuotaOrderResult(orderId, id)
    }

    var pollingRequest: PollingRequest? = null
    fun startPollSateRuntimeInfo(id: String, lifecycle: Lifecycle, call: (SeatFeeInfo) -> Unit) {
        // A second call only restarts the existing request, so the id, lifecycle and callback from
        // the first call stay in use.
        if (pollingRequest != null) {
            pollingRequest!!.startPolling()
            return
        }
        // Each tick subscribes with observeForever to a fresh LiveData from getRuntimeStateInfo.
        // The callback runs only when dataifExit is non-null, and toUIError is called on every
        // emission.
        val pollingTask: () -> Unit = {
            chargingRepository.getRuntimeStateInfo(id).observeForever { next ->
                next?.dataifExit?.let {
                    call(it)
                }
                next?.toUIError()
            }
        }
        // initialDelay 0 makes the first fetch run at start; later fetches follow at period 30, in
        // PollingRequest's own unit.
        pollingRequest = PollingRequest(
            period = 30,
            initialDelay = 0,
            lifecycle = lifecycle,
            pollingFunc = pollingTask
        )
        pollingRequest!!.startPolling()
    }

    fun stopPollSateRuntimeInfo() {
        // Pauses the request but keeps pollingRequest set, so the next start call resumes the same
        // request.
        pollingRequest?.stopPolling()
    }


}
