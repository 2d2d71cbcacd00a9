package com.nio.pe.lib.common.net;

import com.nio.pe.lib.charging.data.ActionChargingInfo;
import com.nio.pe.lib.charging.data.ChargingStatusInfo;
import com.nio.pe.lib.net.models.PEResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit binding of SDKService. Start and stop POST to the same charge endpoint, so only the
 * action query value and the form fields tell the server which one is meant.
 */
public interface ChargingPESDKService extends SDKService {

    /**
     * Start and stop checks GET the same status endpoint; nothing but the query map distinguishes
     * the two calls.
     */
    @Override
    @GET("/pe/app/charging/v3/order/command/status")
    @Nullable
    Object checkStartCharging(@QueryMap @NotNull  Map<String, String> builder, @NotNull Continuation<? super PEResponse<ChargingStatusInfo>> $completion);


    @Override
    @GET("/pe/app/charging/v3/order/command/status")
    @Nullable
    Object checkStopCharging(@QueryMap @NotNull  Map<String, String> builder, @NotNull Continuation<? super PEResponse<ChargingStatusInfo>> $completion);



    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @Override
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/charge")
    @Nullable
    Object startCharging(@Query("action")  @Nullable String action,@FieldMap @Nullable Map<String, String> builder, @NotNull Continuation<? super PEResponse<ActionChargingInfo>> $completion);


    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @Override
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/charge")
    @Nullable
    Object stopCharging(@Query("action")  @Nullable String action,@FieldMap @Nullable Map<String, String> builder, @NotNull Continuation<? super PEResponse<ActionChargingInfo>> $completion);

}
