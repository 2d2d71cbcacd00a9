/*
 * Retrofit declarations for listing a user's coupons, order settlement and coupon pricing,
 * parking-fee deduction, coupon transfer and redeeming by code. Some paths are declared twice: as
 * an Observable for RxJava callers, or with a Continuation parameter and an Object return for
 * Kotlin suspend callers. The list endpoint also comes with a raw String payload and with a
 * payload decoded as Coupons.
 */
package com.nio.pe.niopower.api;

import com.nio.pe.lib.net.models.PEResponse;
import com.nio.pe.niopower.api.request.GetCouponRequest;
import com.nio.pe.niopower.api.response.TransferCouponResponse;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponPrice;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.Coupons;
import com.nio.pe.niopower.coremodel.chargingmap.coupon.RequestInfo;
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo;
import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 优惠券相关接口
 */
public interface CouponApi {

    /**
     * The payload is typed as String here, so the caller parses it. getCouponsV2 instead receives
     * it decoded as Coupons.
     */
    @GET("/pe/app/coupon/v1/user/coupons")
    @NotNull
    Observable<BaseResponse<String>> getCoupons(@QueryMap @NotNull Map<String, String> params);

    @GET("/pe/app/coupon/v1/user/coupons")
    Object getCouponsV2(@QueryMap @NotNull Map<String, Object> params,
                        @NotNull Continuation<? super PEResponse<Coupons>> continuation);

    @GET("/pe/app/coupon/v1/user/coupons")
    Object getCouponsCoroutine(@QueryMap @NotNull Map<String, String> params,
                               @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * A form-encoded POST where the order ID goes in the path and couponUuids is sent as a single
     * form field value.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/{order_id}/settlement")
    @NotNull
    Observable<BaseResponse<Void>> settlementCoupon(@Path("order_id") @NotNull String orderId, @Field("coupon_uuids") @NotNull String couponUuids);

    /**
     * The order ID is sent twice, once in the path and once as the order_id form field, so the
     * caller passes it to both parameters.
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/{order_id}/big-customer/retry")
    @NotNull
    Observable<BaseResponse<Void>> settlementQuotaOrder(@Path("order_id") @NotNull String orderId, @Field("order_id") @NotNull String orderIdField);

    /**
     * Unlike the form-encoded posts, the map is serialized by the configured converter as the
     * request body.
     */
    @POST("/pe/app/charging/v1/{order_id}/coupon-price")
    @NotNull
    Observable<BaseResponse<CouponPrice>> requestCouponPrice(@Path("order_id") @NotNull String orderId, @Body @NotNull Map<String, String> body);

    @FormUrlEncoded
    @POST("/pe/app/charging/v1/{order_id}/parking-fee-deduct")
    @NotNull
    Observable<BaseResponse<Void>> parkingFeeDeduct(@Path("order_id") @NotNull String orderId, @Field("order_id") @NotNull String orderIdField);

    @GET("/pe/app/coupon/v1/transfer/detail")
    Object getTransferCouponDetail(@Query("transfer_id") @NotNull String transferId, @Query("chat_group_id") @Nullable String chatGroupId, @NotNull Continuation<? super BaseResponse<TransferCouponInfo>> continuation);

    /**
     * queryParams go into the URL while body is serialized separately. Retrofit rejects a null
     * value inside a QueryMap.
     */
    @POST("/pe/app/coupon/v1/transfer/receive")
    Object receiveTransferCoupon(@QueryMap @NotNull Map<String, String> queryParams, @Body @NotNull Object body, @NotNull Continuation<? super BaseResponse<Map<String, String>>> continuation);

    @POST("/pe/app/coupon/v1/transfer")
    Object transferCoupon(@QueryMap @NotNull Map<String, Object> queryParams, @Body @NotNull Object body, @NotNull Continuation<? super BaseResponse<TransferCouponResponse>> continuation);

    @POST("/pe/app/coupon/v1/user/receive")
    @NotNull
    Observable<BaseResponse<RequestInfo>> getCouponByCouponCode(@Body @NotNull GetCouponRequest getCouponRequest);

    /**
     * Same endpoint as getCouponByCouponCode, declared in suspend form.
     */
    @POST("/pe/app/coupon/v1/user/receive")
    Object getCouponUseCouponCode(@Body @NotNull GetCouponRequest getCouponRequest,
                                  @NotNull Continuation<? super BaseResponse<RequestInfo>> continuation);
}
