/*
 * Retrofit declarations that implement SDKService, so Retrofit can generate the charging calls
 * that SDKService only names.
 */
package com.nio.pe.lib.common.net

import com.nio.pe.lib.charging.data.ActionChargingInfo
import com.nio.pe.lib.charging.data.ChargingStatusInfo
import com.nio.pe.lib.net.models.PEResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Start and stop both POST to one form-encoded endpoint, with action in the query and params as
 * form fields. A null action is left out of the URL.
 */
interface ChargingPESDKService : SDKService {

    /**
     * The start and stop checks share this GET; only the params map, sent as query parameters,
     * tells them apart.
     */
    @GET("/pe/app/charging/v3/order/command/status")
    override suspend fun checkStartCharging(@QueryMap params: Map<String, String>): PEResponse<ChargingStatusInfo>


    @GET("/pe/app/charging/v3/order/command/status")
    override suspend fun checkStopCharging(@QueryMap params: Map<String, String>): PEResponse<ChargingStatusInfo>



    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/charge")
    override suspend fun startCharging(@Query("action") action: String?, @FieldMap params: Map<String, String>?): PEResponse<ActionChargingInfo>


    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    @FormUrlEncoded
    @POST("/pe/app/charging/v1/charge")
    override suspend fun stopCharging(@Query("action") action: String?, @FieldMap params: Map<String, String>?): PEResponse<ActionChargingInfo>

}
