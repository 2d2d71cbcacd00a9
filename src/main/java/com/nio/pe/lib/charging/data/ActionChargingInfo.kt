/*
 * Gson-mapped, serializable pair of a charging order ID and its work state; only order_id has a
 * default.
 */
package com.nio.pe.lib.charging.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ActionChargingInfo(
    @SerializedName("order_id") var order_id: String? = null,
    @SerializedName("work_state") var work_state: ChargingWorkState?,

    ): Serializable
