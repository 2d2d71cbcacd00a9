/*
 * Wraps a single Gson flag that reads false when absent.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RoadBookV2Data( @SerializedName("show")
                           val show: Boolean = false): Serializable
