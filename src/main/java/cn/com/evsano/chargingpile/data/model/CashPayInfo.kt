/*
 * Carries a code and its desc from JSON; both default to empty strings when the keys are absent.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CashPayInfo(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("desc")
    var desc: String = ""
    ) : Serializable
