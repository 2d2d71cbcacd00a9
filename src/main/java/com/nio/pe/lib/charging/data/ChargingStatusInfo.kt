/*
 * Holds a charging status reply mapped by Gson from snake_case keys, with load_state driving three
 * convenience flags.
 */
package com.nio.pe.lib.charging.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChargingStatusInfo(
    @SerializedName("load_state") var load_state: LOAD_STATE,
    @SerializedName("order_id") var order_id: String? = null,
    @SerializedName("operator_name") var operator_name: String? = null,
    @SerializedName("alert_message") var alert_message: String? = null,
    @SerializedName("charge_stop_code") val chargeStopCode: String? = null,
    @SerializedName("connector_id") val connectorId: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("resource_id") val resourceId: String? = null,
    ): Serializable{

    /**
     * The flags compare load_state directly, so DOING makes all three false and an in-progress
     * reply reads as neither success, failure nor timeout.
     */
    val isSuccess: Boolean
        get() = load_state == LOAD_STATE.SUCCESS

    val isFAIL: Boolean
        get() = load_state == LOAD_STATE.FAIL

    val isTimeOut: Boolean
        get() = load_state == LOAD_STATE.TIMEOUT

    enum class LOAD_STATE(var value: String) {
        @SerializedName("success")
        SUCCESS("success"),

        @SerializedName("fail")
        FAIL("fail"),

        @SerializedName("doing")
        DOING("doing"),

        @SerializedName("timeout")
        TIMEOUT("timeout")
    }
}
