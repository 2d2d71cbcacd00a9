package com.nio.pe.lib.common.net;

import com.nio.pe.lib.charging.data.ActionChargingInfo;
import com.nio.pe.lib.charging.data.ChargingStatusInfo;
import com.nio.pe.lib.net.models.PEResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Charging API in suspend form as seen from Java. Each method takes a Continuation and returns
 * either the response or the suspension marker, which is why the return type is a nullable Object.
 */
public interface SDKService {

    /**
     * <b>Description:</b>停止充电状态结果 <br>
     */
    @Nullable
    Object checkStopCharging(@QueryMap @NotNull Map<String, String> paramsMap, @NotNull Continuation<? super PEResponse<ChargingStatusInfo>> $completion);

    /**
     * <b>Description:</b>开始充电状态结果 <br>
     */
    @Nullable
    Object checkStartCharging(@QueryMap @NotNull Map<String, String> paramsMap, @NotNull Continuation<? super PEResponse<ChargingStatusInfo>> $completion);



    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @Nullable
    Object startCharging(@Query("action") @Nullable String action, @FieldMap @Nullable Map<String, String> paramsMap, @NotNull Continuation<? super PEResponse<ActionChargingInfo>> $completion);


    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @Nullable
    Object stopCharging(@Query("action") @Nullable String action, @FieldMap @Nullable Map<String, String> paramsMap, @NotNull Continuation<? super PEResponse<ActionChargingInfo>> $completion);

}
