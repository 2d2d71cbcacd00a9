/*
 * Describes the realtime-info query for one parking lot. Gson reads and writes the fields under
 * their snake_case names. toMap gives the same data as a key-value map.
 */
package cn.com.evsano.chargingmap.unity

import com.google.gson.annotations.SerializedName

data class UnityRealtimeInfoRequest(
    @SerializedName("parking_lot_id")
    val parkingLotId: String,
    @SerializedName("resource_id")
    val resourceId: String?,
    @SerializedName("vehicle_id")
    val vehicleId: String?,
    @SerializedName("battery_cap_series")
    val batteryCapSeries: Int?,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("vehicle_longitude")
    val vehicleLongitude: Double? = null,
    @SerializedName("vehicle_latitude")
    val vehicleLatitude: Double? = null,
    val needBatteryCapSeries: Boolean
) {

    /**
     * Only parking_lot_id is always present, and each null optional field is left out. For
     * example, with only resourceId set, the map has two entries. needBatteryCapSeries never
     * enters the map.
     */
    fun toMap(): Map<String, @JvmSuppressWildcards Any> {
        val map = mutableMapOf<String, Any>()
        map["parking_lot_id"] = parkingLotId
        resourceId?.let {
            map["resource_id"] = it
        }
        vehicleId?.let {
            map["vehicle_id"] = it
        }
        batteryCapSeries?.let {
            map["battery_cap_series"] = it
        }
        longitude?.let {
            map["longitude"] = it
        }
        latitude?.let {
            map["latitude"] = it
        }
        vehicleLongitude?.let {
            map["vehicle_longitude"] = it
        }
        vehicleLatitude?.let {
            map["vehicle_latitude"] = it
        }
        return map
    }
}
