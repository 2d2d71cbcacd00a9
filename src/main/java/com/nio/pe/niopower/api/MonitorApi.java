/*
 * Form-encoded metric reports, one when a charging spot is scanned and one when charging stops,
 * each answered by an empty BaseResponse. Every field is nullable, and Retrofit leaves a null
 * field out of the form body.
 */
package com.nio.pe.niopower.api;

import com.nio.pe.niopower.coremodel.network.BaseResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MonitorApi {

    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/spot/scan")
    @NotNull
    Observable<BaseResponse<Void>> monitorScan(@Field("connector_id") @Nullable String connectorId,
                                               @Field("device_id") @Nullable String deviceId,
                                               @Field("operator_id") @Nullable String operatorId,
                                               @Field("state") @Nullable String state);


    /**
     * Adds order_id and fail_reason to the scan fields, but sends no state.
     */
    @FormUrlEncoded
    @POST("/pe/app/metrics/v1/charge/stop")
    @NotNull
    Observable<BaseResponse<Void>> monitorStopCharging(
            @Field("connector_id") @Nullable String connectorId,
            @Field("device_id") @Nullable String deviceId,
            @Field("order_id") @Nullable String orderId,
            @Field("operator_id") @Nullable String operatorId,
            @Field("fail_reason") @Nullable String failReason
    );
}
