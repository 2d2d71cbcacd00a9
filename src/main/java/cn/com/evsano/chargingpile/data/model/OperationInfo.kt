/*
 * Gson model saying whether restart is supported, with its description, and both may be null.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OperationInfo(
    @SerializedName("is_support_restart")
    var supportRestart: Boolean?,
    @SerializedName("restart_desc")
    var restartDesc: String?
) : Serializable
