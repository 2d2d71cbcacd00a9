package cn.com.evsano.chargingmap.chargingpile

import java.io.Serializable

/**
 * What the pile screen needs to open a pile that is not yet loaded: its station and spot ids, and
 * the tip shown when the pile cannot be loaded.
 */
data class ChargingPileInitEntity(
    val stationId: String,
    val spotId: String?,
    val tip: String?
) : Serializable
