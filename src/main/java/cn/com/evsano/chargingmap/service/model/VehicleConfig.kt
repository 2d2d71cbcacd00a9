/*
 * Maps Gson-read JSON describing a vehicle's configuration: car type, model type and year, battery
 * capacity series, and a list of options.
 */
package cn.com.evsano.chargingmap.service.model

import com.google.gson.annotations.SerializedName

data class VehicleConfig(
    @SerializedName("car_type")
    val carVersion: String?,
    @SerializedName("model_type")
    val modelType: String?,
    @SerializedName("model_type_year")
    val modelTypeYear: String?,
    @SerializedName("battery_cap_series")
    val batteryCapSeries: Int?,
    @SerializedName("option_list")
    val optionList: List<Option>?
) {
    /**
     * The Kotlin names differ from the JSON keys: featureCode reads "type" and optionCode reads
     * "code".
     */
    data class Option(
        @SerializedName("type")
        val featureCode: String?,
        @SerializedName("code")
        val optionCode: String?,
        @SerializedName("desc")
        val desc: String?,
    )
}
