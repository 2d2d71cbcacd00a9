/*
 * Groups charge button info, state info and an optional pop summary parsed from JSON. Being
 * Serializable lets it travel in a Bundle, and popSummary is null when omitted.
 */
package cn.com.evsano.chargingmap.data

import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChargeStatusData(
    @SerializedName("charge_button_info")
    val btnInfo: ChargingPileInfo.ChargeButtonInfo,
    @SerializedName("state_info")
    val stateInfo: ChargingPileInfo.StateInfo,
    @SerializedName("pop_summary")
    val popSummary: PopSummary? = null
) : Serializable
