/*
 * Exposes coupon queries and transfers in three styles: LiveData filled from RxJava subscriptions,
 * suspend calls that return ResponseResult or a raw BaseResponse, and one LiveData built through
 * the PE network SDK. Two CouponApi instances are held. The one from NioPowerNetwork carries
 * payloads that are decrypted through RxSchedulers, and the one from PENetSDK is used only by
 * getCouponsV2. The companion functions turn Rx success and error callbacks into LiveData values,
 * including mapping known error codes to fixed user-facing messages.
 */
package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.request
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.CouponApi
import com.nio.pe.niopower.api.request.GetCouponRequest
import com.nio.pe.niopower.api.response.TransferCouponResponse
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestCouponListParameter
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestInfo
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import java.io.IOException

class CouponRepository: BaseRepository() {
    /**
     * Used by every call in this class except getCouponsV2.
     */
    private var nioPowerApi: CouponApi = NioPowerNetwork.getInstance().create(CouponApi::class.java)
    /**
     * Only getCouponsV2 goes through this SDK-built service.
     */
    private var peNetApi: CouponApi = PENetSDK.getInstance().createService(CouponApi::class.java)

    /**
     * The query comes from the request's getQueryParam, and requestLiveData builds the LiveData;
     * no decryption step is applied here.
     */
    fun getCouponsV2(request: RequestCouponListParameter): LiveData<PEResponse<Coupons>> {
        return requestLiveData {
            peNetApi.getCouponsV2(request.getQueryParam())
        }
    }

    /**
     * The expired, assigned and used lists differ only in the status code. All other filter fields
     * are null, so queryCoupons leaves them out of the query.
     */
    fun getExpiredCoupons(scene: String?): LiveData<Coupons> {
        return queryCoupons(RequestCouponListParameter(
            CouponInfo.Status.EXPIRED.code, null, null, null, null, null,
            scene))
    }

    /**
     * coupon_status is fixed to assigned, and scene goes into the map even when null. A success is
     * decrypted into Coupons and wrapped with SuccessNew. A failed status becomes a
     * NioPowerException, and any exception is wrapped in an IOException.
     */
    suspend fun getTransferCoupon(scene: String?): ResponseResult<Coupons> {
        val params = mutableMapOf<String, String?>()
        params["scene"] = scene
        params["coupon_status"] = "assigned"
        return try {
            val response = nioPowerApi.getCouponsCoroutine(params)
            if(response.isSuccess()) {
                val coupons = RxSchedulers.decryptResult(response, Coupons::class.java)
                Result.SuccessNew(coupons.data).responseResult
            } else {
                Result.Error(NioPowerException(response)).responseResult
            }
        }catch (e: Exception) {
            Result.Error(IOException("", e)).responseResult
        }
    }

    suspend fun getTransferCouponDetail(transferId: String, groupId: String?): ResponseResult<TransferCouponInfo> {
        return getResponseResult {
            nioPowerApi.getTransferCouponDetail(transferId, groupId)
        }
    }
    fun getAssignedCoupons(scene: String?): LiveData<Coupons> {
        return queryCoupons(RequestCouponListParameter(
            CouponInfo.Status.ASSIGNED.code, null, null, null, null, null,
            scene))
    }

    fun getUsedCoupons(scene: String?): LiveData<Coupons> {
        return queryCoupons(RequestCouponListParameter(
            CouponInfo.Status.USED.code, null, null, null, null, null,
            scene))
    }

    /**
     * Only non-null fields become query entries. The request runs on io and is delivered on main,
     * then it is decrypted into Coupons and passed through handleResult. The LiveData is returned
     * at once and filled later.
     */
    fun queryCoupons(parameter: RequestCouponListParameter): LiveData<Coupons> {
        val result = MutableLiveData<Coupons>()
        val queryMap = hashMapOf<String, String>()
        parameter.coupon_biz_code?.let {
            queryMap["coupon_biz_code"] = it
        }
        parameter.actual_price?.let {
            queryMap["actual_price"] = it
        }
        parameter.electricity_price?.let {
            queryMap["electricity_price"] = it
        }
        parameter.service_price?.let {
            queryMap["service_price"] = it
        }
        parameter.coupon_status?.let {
            queryMap["coupon_status"] = it
        }
        parameter.relevant_info?.let {
            queryMap["relevant_info"] = it
        }
        parameter.scene?.let {
            queryMap["scene"] = it
        }
        nioPowerApi
                .getCoupons(queryMap)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.decryptResult(Coupons::class.java))
                .compose(RxSchedulers.handleResult())
                .subscribe({
                    // Success sets the decrypted Coupons; any error sets null, so observers must
                    // treat a null value as failure.
                    postCoupons(result, it)
                }, {
                    postCouponsError(result, it)
                })

        return result
    }

    /**
     * transfer_id travels in the query map, and a plain Any() instance is passed as the body
     * argument.
     */
    suspend fun receiveTransferCoupon(transferId: String): ResponseResult<Map<String,String>> {
        val map = mutableMapOf<String, String>()
        map["transfer_id"] = transferId
        return getResponseResult {
            nioPowerApi.receiveTransferCoupon(map, Any())
        }
    }

    /**
     * targetId may be null and is still put under target_id; targetType and couponUuid are always
     * sent.
     */
    suspend fun transferCoupon(targetType: Int, targetId: String?, couponUuid: String): ResponseResult<TransferCouponResponse> {
        val map = mutableMapOf<String, Any?>()
        map["target_type"] = targetType
        map["target_id"] = targetId
        map["coupon_uuid"] = couponUuid
        return getResponseResult {
            nioPowerApi.transferCoupon(map, Any())
        }
    }

    /**
     * Posts a pair of success flag and message. Success gives true with the server message or a
     * fixed text, and failure gives false with a message chosen in postReceiveError.
     */
    fun receiveCoupon(couponCode: String): LiveData<Pair<Boolean, String>> {
        val result = MutableLiveData<Pair<Boolean, String>>()
        val info = GetCouponRequest(couponCode)
        nioPowerApi
            .getCouponByCouponCode(info)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult()) // 处理error
            .subscribe({
                postReceiveResult(result, it)
            }, {
                postReceiveError(result, it)
            })
        return result
    }
    /**
     * Returns the raw BaseResponse, with no Rx chain, decryption or error mapping.
     */
    suspend fun getCouponUseCouponCode(couponCode: String) : BaseResponse<RequestInfo>{
        val info = GetCouponRequest(couponCode)
        return nioPowerApi.getCouponUseCouponCode(info)
    }

    companion object {
        private fun postCoupons(result: MutableLiveData<Coupons>, coupons: Coupons) {
            result.value = coupons
        }

        /**
         * Any error, including a null throwable, sets the value to null.
         */
        private fun postCouponsError(result: MutableLiveData<Coupons>, e: Throwable?) {
            result.value = null
        }

        private fun postReceiveResult(result: MutableLiveData<Pair<Boolean, String>>, info: RequestInfo) {
            // A success with an empty message still posts true, paired with a generic success
            // text.
            if (!info.message.isNullOrEmpty()) {
                result.value = Pair(true, info.message)
            } else {
                result.value = Pair(true, "领取卡券成功")
            }
        }

        /**
         * For a NioPowerException, the result codes are checked in order against six known values,
         * each mapped to a fixed message. An unknown code uses the server message when it is
         * non-empty, else the generic failure text. Any other throwable gets the generic failure
         * text.
         */
        private fun postReceiveError(result: MutableLiveData<Pair<Boolean, String>>, e: Throwable?) {
            if (e is NioPowerException) {
                var error = "领取卡券失败"
                if ("invalid_coupon_code" == e.result.resultCode) {
                    error = "无效券码"
                } else if ("coupon_received" == e.result.resultCode) {
                    error = "卡券已被领取"
                } else if ("resource_not_found" == e.result.resultCode) {
                    error = "没有该卡券"
                } else if ("duplicate_coupon_receive" == e.result.resultCode) {
                    error = "重复领取"
                } else if ("frequent_operation" == e.result.resultCode) {
                    error = "操作过于频繁"
                } else if ("coupon_send_number_reach_limit" == e.result.resultCode) {
                    error = "卡券领取数量已达上限"
                } else if (!e.result.message.isNullOrEmpty()) {
                    error = e.result.message ?: ""
                }
                result.value = Pair(false, error)
            } else {
                result.value = Pair(false, "领取卡券失败")
            }
        }
    }
}
