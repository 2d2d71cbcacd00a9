/*
 * Pairs a nullable status and message read from the JSON keys status and message.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class ChargingParkSatus(
        @SerializedName("status")
        val status: String?, @SerializedName("message")
        val message: String?)
