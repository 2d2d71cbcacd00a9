/*
 * Holds the group, settlement mode and settlement-failure alert message, which Gson fills from the
 * snake_case JSON keys.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BigCustomerInfo(
    @SerializedName("group")
    var group: String,

    @SerializedName("settlement_mode")
    var settlementMode: String,

    @SerializedName("settlement_fail_alert_message")
    var settlementFailAlertMessage: String

) : Serializable
