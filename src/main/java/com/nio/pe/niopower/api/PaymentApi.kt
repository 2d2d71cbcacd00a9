/*
 * Declares the Retrofit endpoints for paying orders and charging prepayments, reading payment
 * info, pay channels and auto-pay settings, and reporting pay outcomes. The older calls return
 * RxJava Observables that send the request only once subscribed, while the suspend calls run
 * inside a coroutine and return the decoded BaseResponse or throw. Some pairs hit the same path in
 * both styles, and the v1, v2 and v3 pay and prePay routes differ in path and in the fields they
 * send, so the caller picks the route. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL.
 */
package com.nio.pe.niopower.api

import com.google.gson.JsonObject
import com.nio.pe.niopower.api.response.PayApiVersion
import com.nio.pe.niopower.api.response.PayChannelResponse
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayInfoV3
import com.nio.pe.niopower.coremodel.payment.PayResult
import com.nio.pe.niopower.coremodel.payment.PaymentInfo
import com.nio.pe.niopower.coremodel.payment.PrePayConfigData
import com.nio.pe.niopower.coremodel.payment.ScanChargingPrePayStatus
import com.nio.pe.niopower.coremodel.user.AutoPayInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    /**
     * Same GET as getOneClickPowerOrderPaymentInfo below, in Observable form.
     */
    @GET("/pe/app/express/v1/{orderId}/payment-info")
    fun queryPriceByOrderId(@Path("orderId") orderId: String): Observable<BaseResponse<PaymentInfo>>

    /**
     * Retrofit leaves out a null coupon_uuids field, so a call with no coupons sends only the
     * other five values. The data comes back as a raw JsonObject that the caller has to read
     * itself.
     */
    @FormUrlEncoded
    @POST("/pe/app/payment/v1/{orderId}/pay")
    fun getPayCredential(
            @Path("orderId") orderId: String,
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("payment_type") method: Int,
            @Field("pay_channel") payChannel: String,
            @Field("coupon_uuids") couponIds: String?
    ): Observable<BaseResponse<JsonObject>>

    /**
     * A null couponIds drops coupon_issue_id from the URL, and the fee info comes back as a flat
     * string map.
     */
    @GET("/pe/app/express/v1/{orderId}/pre-calculate-fee-info")
    fun preCalculateFeeInfo(
            @Path("orderId") orderId: String,
            @Query("coupon_issue_id") couponIds: String?
    ): Observable<BaseResponse<Map<String, String>>>


    /**
     * groupId defaults to null, and a null field is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/pe/app/payment/v1/charge/prePay")
    fun getChargingPrePayCredential(
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("pay_channel") payChannel: String,
            @Field("group_id") groupId: String? = null
    ): Observable<BaseResponse<JsonObject>>

    @FormUrlEncoded
    @POST("/pe/app/payment/v2/{orderId}/pay")
    fun getPayCredentialV2(
            @Path("orderId") orderId: String,
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("payment_type") method: Int,
            @Field("pay_channel") payChannel: String,
            @Field("coupon_uuids") couponIds: String?
    ): Observable<BaseResponse<JsonObject>>

    /**
     * Unlike the v1 and v2 pay calls, this one sends no amount or coupon field, and its result is
     * decoded into PayInfoV3.
     */
    @FormUrlEncoded
    @POST("/pe/app/payment/v3/{orderId}/pay")
    suspend fun getPayCredentialV3(
        @Path("orderId") orderId: String,
        @Field("type") type: String,
        @Field("payment_type") method: Int,
        @Field("pay_channel") payChannel: String,
    ): BaseResponse<PayInfoV3>

    @FormUrlEncoded
    @POST("/pe/app/payment/v2/charge/prePay")
    fun getChargingPrePayCredentialV2(
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("pay_channel") payChannel: String,
            @Field("group_id") groupId: String? = null
    ): Observable<BaseResponse<JsonObject>>

    /**
     * A null productId or groupId is left out of the form body, so both are optional on the wire.
     */
    @FormUrlEncoded
    @POST("/pe/app/payment/v3/charge/prePay")
    suspend fun getChargingPrePayCredentialV3(
        @Field("type") type: String,
        @Field("payment_amount") amount: Int,
        @Field("pay_channel") payChannel: String,
        @Field("product_id") productId: String?,
        @Field("group_id") groupId: String? = null
    ): BaseResponse<PayInfoV3>

    /**
     * Posts to the same v1 prePay path as getChargingPrePayCredential but can also send
     * product_id.
     */
    @FormUrlEncoded
    @POST("/pe/app/payment/v1/charge/prePay")
    suspend fun getChargingPrePayCredentialCoroutine(
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("pay_channel") payChannel: String,
            @Field("product_id") productId: String?,
            @Field("group_id") groupId: String? = null
    ): BaseResponse<JsonObject>

    @FormUrlEncoded
    @POST("/pe/app/payment/v2/charge/prePay")
    suspend fun getChargingPrePayCredentialV2Coroutine(
            @Field("type") type: String,
            @Field("payment_amount") amount: Int,
            @Field("pay_channel") payChannel: String,
            @Field("product_id") productId: String?,
            @Field("group_id") groupId: String? = null
    ): BaseResponse<JsonObject>

    @GET("/pe/app/conf/v1/app-pay/version")
    suspend fun getPayApiVersion(): BaseResponse<PayApiVersion>

    /**
     * The order data comes back as an undecoded String.
     */
    @GET("/pe/app/charging/v1/order/{orderId}")
    suspend fun getChargingOrder(
            @Path("orderId") orderId: String
    ): BaseResponse<String>

    @GET("/pe/app/products/v1/catelog")
    suspend fun getChargingGroupProductInfo(
            @Query("resource_id") resource: String?,
            @Query("resource_type") resourceType: String?,
            @Query("business_module") business: String?
    ): BaseResponse<String>

    @GET("/pe/app/charging/v1/prepayment/status")
    suspend fun getScanChargingPrePayStatus(
            @Query("group_id") groupId: String
    ): BaseResponse<ScanChargingPrePayStatus>

    @GET("/pe/app/express/v1/{orderId}/payment-info")
    suspend fun getOneClickPowerOrderPaymentInfo(@Path("orderId") orderId: String): BaseResponse<PaymentInfo>

    /**
     * Each enum or version value is turned into text by the Retrofit string converter, which falls
     * back to toString(), and a null apiVersion is left out. With no declared result, failure
     * shows only as a thrown exception, such as HttpException for a non-2xx reply.
     */
    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/charge/pay")
    suspend fun reportPayOrderResult(
        @Field("type") type: BusinessType,
        @Field("pay_channel") payChannel: PayChannel,
        @Field("api_version") apiVersion: PayApiVersion.Version?,
        @Field("paid_result") paidResult: PayResult,
    )

    /**
     * Sends the same four fields as reportPayOrderResult, and only the path differs.
     */
    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/charge/prepay")
    suspend fun reportPrepayResult(
        @Field("type") type: BusinessType,
        @Field("pay_channel") payChannel: PayChannel,
        @Field("api_version") apiVersion: PayApiVersion.Version?,
        @Field("paid_result") paidResult: PayResult,
    )

    @GET("/pe/app/payment/v3/pay-type/open-status/query")
    suspend fun getAutoPaySetting():BaseResponse<AutoPayInfo>

    /**
     * A null groupId sends the request without any group_id query.
     */
    @GET("/pe/app/payment/v2/charging-pay-channel")
    suspend fun getChargeingGroupPayChannel(@Query("group_id")groupId:String?): BaseResponse<List<PayChannelResponse>>

    /**
     * 获取预订金配置
     */
    @GET("/pe/app/payment/v2/{group_id}/charging-pay-channel")
    fun getPrePayConfig(@Path("group_id")groupId:String): Observable<BaseResponse<List<PrePayConfigData>>>
}
