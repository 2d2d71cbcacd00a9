package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @description：车系
 */
data class VehicleSeries(
    /**
     * 车系列表
     */
    @SerializedName("vehicle_series")
    var vehicleSeriesList: List<Vehicle>
) : Serializable {
    /**
     * 车系
     */
    data class Vehicle(
        @SerializedName("model_series")
        var modelSeries: String,
        @SerializedName("pic")
        var pic: String,
        @SerializedName("description")
        var description: String,
        @SerializedName("type")
        var type: String = "card"
    ) : Serializable
}
