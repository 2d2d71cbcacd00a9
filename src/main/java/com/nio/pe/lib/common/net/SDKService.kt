package com.nio.pe.lib.common.net

import com.nio.pe.lib.charging.data.ActionChargingInfo
import com.nio.pe.lib.charging.data.ChargingStatusInfo
import com.nio.pe.lib.net.models.PEResponse
import retrofit2.http.FieldMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Charging API in suspend form.
 */
interface SDKService {

    /**
     * <b>Description:</b>停止充电状态结果 <br>
     */
    suspend fun checkStopCharging(@QueryMap params: Map<String, String>): PEResponse<ChargingStatusInfo>

    /**
     * <b>Description:</b>开始充电状态结果 <br>
     */
    suspend fun checkStartCharging(@QueryMap params: Map<String, String>): PEResponse<ChargingStatusInfo>



    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    suspend fun startCharging(@Query("action") action: String?, @FieldMap params: Map<String, String>?): PEResponse<ActionChargingInfo>


    /**
     * <b>Description:</b>开始充电,结束充电 <br>
     */
    suspend fun stopCharging(@Query("action") action: String?, @FieldMap params: Map<String, String>?): PEResponse<ActionChargingInfo>

}
