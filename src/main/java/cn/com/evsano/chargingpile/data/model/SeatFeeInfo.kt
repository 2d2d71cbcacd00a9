package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 占位费实体
 */
data class SeatFeeInfo(
    @SerializedName("seat_fee_status") val seat_fee_status: String?,
    @SerializedName("status_desc") val status_desc: String?,
    @SerializedName("status_notify") val status_notify: String?,
    @SerializedName("countdown") val countdown: Long?,
    @SerializedName("countdown_desc") val countdown_desc: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("total_price") val total_price: String?
) : Serializable
