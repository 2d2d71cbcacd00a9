/*
 * Holds opening hours read by Gson from JSON: a text for the current period and a nullable list of
 * day and time-period pairs.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResourceOpeningHour(
    @SerializedName("current_opening_period_desc") val currentOpeningPeriodDesc: String?,
    @SerializedName("detail") val hoursList: List<HoursDetail>?
) : Serializable {

    data class HoursDetail(
        @SerializedName("day_of_week") val dayOfWeek: String?,
        @SerializedName("time_period") val timePeriod: String?
    ) : Serializable
}
