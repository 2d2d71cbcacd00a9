/*
 * Describes a user's car as Gson maps it from snake_case JSON, tagged with a fixed BaseData type
 * code and serializable with its nested route resource.
 */
package com.nio.pe.niopower.coremodel.vehicle

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.BaseData
import java.io.Serializable

class UserCarInfo : BaseData(), Serializable {
    @SerializedName("user_id")
    var userId = ""

    @SerializedName("vehicle_id")
    var vehicleId = ""

    @SerializedName("plate_number")
    var plateNumber = ""

    @SerializedName("model_id")
    var modelId = ""

    @SerializedName("brand")
    var brand = ""

    @SerializedName("model")
    var model = ""

    @SerializedName("color")
    var color = ""

    @SerializedName("rated_range")
    var ratedRaneg = 0

    @SerializedName("vin")
    var vin = ""

    @SerializedName("model_series")
    var modelSeries = ""

    @SerializedName("is_ps_supported")
    var isPsSupported = false

    @SerializedName("rated_capacity_in_kwh")
    var ratedCapacityInKwh = 0   //  额定能量，单位：kwh

    @SerializedName("rated_capacity_in_ah")
    var ratedCapacityInAh = 0   // 电池标称容量，单位：Ah

    @SerializedName("brand_route_resource")
    var routeResource: BrandRouteResource? = null

    /**
     * Returns 996 for every instance, whatever its fields hold.
     */
    override fun getType(): Int {
        return 996
    }

    /**
     * Both fields are nullable, so absent keys leave them null.
     */
    data class BrandRouteResource(
        @SerializedName("operator_id")
        val operatorId: String?,

        @SerializedName("resource_type")
        val resourceType: String?
    ) : Serializable

    /**
     * Joins brand and series with one space, e.g. "A" and "B" give "A B". It is never null, and
     * empty fields still leave the space.
     */
    val vehicleModelInfo: String?
        get() = "$brand $modelSeries"
}
