/*
 * Wraps the charging-pile, feedback, payment, coupon and vehicle HTTP services behind calls that a
 * UI layer can observe. The feedback and pre-pay methods subscribe on their own and set the
 * payload, false or null on a fresh MutableLiveData. Most other methods hand their Observable to
 * the inherited resultValue, sometimes after transformObservable, to get LiveData of Result.
 * Several endpoints are also offered as a bare Observable next to a matching ...Result method, so
 * callers can either build their own chain or take the LiveData form. The five service proxies are
 * created when the repository is constructed, and no other state is kept between calls.
 */
package cn.com.evsano.chargingpile.service

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.evsano.chargingpile.data.api.ChargeConnectorInfoData
import cn.com.evsano.chargingpile.data.api.ChargingPileApi
import cn.com.evsano.chargingpile.data.api.feedback.ChargingPileFeedbackApi
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus

import com.nio.pe.niopower.api.CouponApi
import com.nio.pe.niopower.api.PaymentApi
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.api.response.VehicleSeries
import com.nio.pe.niopower.coremodel.PowerCollectionDataModel
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.coremodel.chargingmap.feedback.CommentDetail
import com.nio.pe.niopower.coremodel.chargingmap.feedback.FeedbackTemplate
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.payment.PrePayConfigData
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.repository.BaseRepository
import com.nio.pe.niopower.repository.Result

import io.reactivex.Observable

/**
 * @Description 充电桩数据仓库
 */
class ChargingPileRepository : BaseRepository() {

    /**
     * Each repository instance builds its own proxies from the same NioPowerNetwork singleton at
     * construction time.
     */
    private val feedbackApi: ChargingPileFeedbackApi = NioPowerNetwork.getInstance().create(ChargingPileFeedbackApi::class.java)
    private val paymentApi: PaymentApi = NioPowerNetwork.getInstance().create(PaymentApi::class.java)
    private val couponApi: CouponApi =  NioPowerNetwork.getInstance().create(CouponApi::class.java)
    private val chargingPileApi: ChargingPileApi = NioPowerNetwork.getInstance().create(ChargingPileApi::class.java)
    private val vehicleApi: VehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)


    /**
     * Emits one Boolean: true only when the server reports success, and false for a failed
     * response or any thrown error. The LiveData has no value until the request finishes. The
     * Disposable from subscribe is not stored, so callers cannot cancel the request through this
     * method.
     */
    fun deleteComment(commentId: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The callbacks below set value rather than posting it, which requires io_main to deliver
        // them on the main thread, since LiveData.setValue accepts only main-thread calls.
        feedbackApi.deleteComment(commentId)
            .compose(RxSchedulers.io_main())
            .subscribe({
                onDeleteResponse(result, it)
            }, {
                onDeleteError(result, it)
            })
        return result
    }

    fun fetchCardGuideConfig(): Observable<BaseResponse<VehicleSeries>> {
        return chargingPileApi.getCardGuideConfig()
    }

    /**
     * Passes the Observable from fetchCardGuideConfig unchanged to the base class's resultValue.
     */
    fun fetchCardGuideConfigResult(): LiveData<Result<VehicleSeries>> {
        return resultValue(fetchCardGuideConfig(), false)
    }


    /**
     * Only isSuccess decides the outcome and the payload is ignored, which is why the method
     * accepts a BaseResponse of any type.
     */
    private fun onDeleteResponse(result: MutableLiveData<Boolean>, response: BaseResponse<*>) {
        if (response.isSuccess()) {
            result.value = true
        } else {
            result.value = false
        }
    }

    private fun onDeleteError(result: MutableLiveData<Boolean>, e: Throwable) {
        result.value = false
    }

    /**
     * group_id is sent only when groupId is non-empty: "" gives an empty query map, while "g7"
     * gives {group_id=g7}. After handleResult the stream carries the CommentDetail itself. A null
     * value stands for either an error or a null payload.
     */
    fun fetchCommentDetail(orderId: String, groupId: String): LiveData<CommentDetail?> {
        val result = MutableLiveData<CommentDetail?>()
        val params = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(groupId)) {
            params["group_id"] = groupId
        }
        feedbackApi.getCommentDetail(orderId, params)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                postCommentDetail(result, it)
            }, {
                postCommentDetailError(result, it)
            })
        return result
    }

    private fun postCommentDetail(result: MutableLiveData<CommentDetail?>, data: CommentDetail?) {
        result.value = data
    }

    private fun postCommentDetailError(result: MutableLiveData<CommentDetail?>, e: Throwable) {
        result.value = null
    }

    /**
     * Follows the same pattern as fetchCommentDetail: the template for commentType is delivered
     * after handleResult, and null marks an error.
     */
    fun fetchFeedbackTemplate(commentType: String): LiveData<FeedbackTemplate?> {
        val result = MutableLiveData<FeedbackTemplate?>()
        feedbackApi.getFeedbackTemplate(commentType)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                postFeedbackTemplate(result, it)
            }, {
                postFeedbackTemplateError(result, it)
            })
        return result
    }

    private fun postFeedbackTemplate(result: MutableLiveData<FeedbackTemplate?>, data: FeedbackTemplate?) {
        result.value = data
    }

    private fun postFeedbackTemplateError(result: MutableLiveData<FeedbackTemplate?>, e: Throwable) {
        result.value = null
    }

    /**
     * The coupon endpoint returns its payload as a String, and fetchCouponsResult passes
     * Coupons::class.java to transformObservable so that observers receive Coupons.
     */
    fun fetchCoupons(param: Map<String, String>): Observable<BaseResponse<String>> {
        return couponApi.getCoupons(param)
    }

    fun fetchCouponsResult(param: Map<String, String>): LiveData<Result<Coupons>> {
        return resultValue(transformObservable(fetchCoupons(param), Coupons::class.java), false)
    }

    /**
     * Delivers the pre-pay configurations for groupId after handleResult, or null on any error.
     */
    fun fetchPrePayConfigs(groupId: String): LiveData<List<PrePayConfigData>?> {
        val result = MutableLiveData<List<PrePayConfigData>?>()
        paymentApi.getPrePayConfig(groupId).compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({
                postPrePayConfigs(result, it)
            }, {
                postPrePayConfigsError(result, it)
            })
        return result
    }

    private fun postPrePayConfigs(
        result: MutableLiveData<List<PrePayConfigData>?>,
        data: List<PrePayConfigData>?
    ) {
        result.value = data
    }

    private fun postPrePayConfigsError(
        result: MutableLiveData<List<PrePayConfigData>?>,
        e: Throwable
    ) {
        result.value = null
    }

    /**
     * couponUuids is sent as one value under coupon_uuids, exactly as passed, so the caller forms
     * that string.
     */
    fun requestCouponPrice(orderId: String, couponUuids: String): Observable<BaseResponse<CouponPrice>> {
        return couponApi.requestCouponPrice(orderId, mapOf("coupon_uuids" to couponUuids))
    }

    fun requestCouponPriceResult(orderId: String, couponUuids: String): LiveData<Result<CouponPrice>> {
        return resultValue(requestCouponPrice(orderId, couponUuids), false)
    }


    /**
     * offset and pageSize are forwarded without range checks, so the paging arithmetic belongs to
     * the caller.
     */
    fun fetchUserCollectedPower(offset: Int, pageSize: Int): LiveData<Result<PowerCollectionDataModel>> {
        return resultValue(chargingPileApi.getUserCollectedPower(offset, pageSize), false)
    }


    /**
     * action defaults to "unlock", but because it comes before parameters without defaults,
     * callers who rely on the default must pass the later arguments by name.
     */
    fun parkLockControl(groupId: String?,
                        resourceId:String?,
                        connectorId:String?,
                        action: String = "unlock",
                        latitude: Double?,
                        longitude: Double?,
                        groupLatitude: Double?,
                        groupLongitude: Double?): LiveData<Result<ChargingParkSatus>> {

        // group_id is always present and is "" when groupId is null, while every other nullable
        // field is left out when null. Example: groupId null, resourceId "r1" and all coordinates
        // null give {group_id="", resource_id="r1", action="unlock"}.
        val requestBody = hashMapOf<String,Any?>()
        requestBody["group_id"] = groupId?:""
       resourceId?.run { requestBody["resource_id"] = this }
        connectorId?.run { requestBody["connector_id"] = this }
        requestBody["action"] = action
        latitude?.run { requestBody["latitude"] = this }
        longitude?.run { requestBody["longitude"] = this }
        groupLatitude?.run { requestBody["group_latitude"] = this }
        groupLongitude?.run { requestBody["group_longitude"] = this }

        return resultValue(chargingPileApi.parkLockControl(requestBody), false)
    }

    fun deductParkingFee(orderId: String, id: String): Observable<BaseResponse<Void>> {
        return couponApi.parkingFeeDeduct(orderId, id)
    }

    /**
     * Calls couponApi directly instead of going through deductParkingFee, with the same arguments.
     * It uses the one-argument resultValue, so the Result holds the whole BaseResponse rather than
     * an unwrapped payload.
     */
    fun deductParkingFeeResult(orderId: String, id: String): LiveData<Result<BaseResponse<Void>>> {
        return resultValue(couponApi.parkingFeeDeduct(orderId,id))
    }

    /**
     * Each of the three ids may be null and is forwarded as is.
     */
    fun fetchResourceConnectors(groupId: String?, resourceId: String?, connectorId: String?): LiveData<Result<ChargeConnectorInfoData>> {
        return resultValue(chargingPileApi.resourceConnectors(groupId,resourceId,connectorId), false)
    }

    fun settleCoupon(orderId: String, couponUuid: String): Observable<BaseResponse<Void>> {
        return couponApi.settlementCoupon(orderId,couponUuid)
    }

    /**
     * Like deductParkingFeeResult, this uses the one-argument resultValue, so the Result wraps the
     * full BaseResponse of Void.
     */
    fun settleCouponResult(orderId: String, couponUuid: String): LiveData<Result<BaseResponse<Void>>> {
        return resultValue(settleCoupon(orderId,couponUuid))
    }

    fun settleQuotaOrder(orderId: String, id: String): Observable<BaseResponse<Void>> {
        return couponApi.settlementQuotaOrder(orderId,id)
    }

    /**
     * Same shape as settleCouponResult, built on the settleQuotaOrder Observable.
     */
    fun settleQuotaOrderResult(orderId: String, id: String): LiveData<Result<BaseResponse<Void>>> {
        return resultValue(settleQuotaOrder(orderId,id))
    }

    fun createUserCar(modelId: String,source:String?): Observable<BaseResponse<UserCarInfo>> {
        return vehicleApi.createUserCar(modelId,source)
    }

    /**
     * Wraps the createUserCar Observable with the two-argument resultValue, so observers receive
     * UserCarInfo, and source may be null.
     */
    fun createUserCarResult(modelId: String,source:String?): LiveData<Result<UserCarInfo>> {
        return resultValue(createUserCar( modelId,source), false)
    }
}
