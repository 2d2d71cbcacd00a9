/*
 * Models one saved charging-map resource parsed from JSON by Gson, and derives display values from
 * it. When is_swap_clone equals 1, location, validity and name come from swapClone; otherwise they
 * come from the record's own fields. calculateDistance takes a point, gets this resource's
 * coordinates through getCurrentlatlng, measures the gap with TencentLocationUtils and passes it
 * to setResourceLocation to build a label. A missing validity flag counts as valid, and a missing
 * name becomes an empty string.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class ChargingMapResourceCollectionData(
    @SerializedName("is_swap_clone")
    var is_swap_clone: Int? = -1,
    @SerializedName("address")
    var address: String?,
    @SerializedName("collection_id")
    var collectionId: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("is_valid")
    var isValid: Boolean? = true,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("operator_id")
    var operatorId: String?,
    @SerializedName("region_id")
    var regionId: String?,
    @SerializedName("resource_id")
    var resourceId: String?,
    @SerializedName("resource_name")
    var resourceName: String?,
    @SerializedName("resource_type")
    var resourceType: String?,
    @SerializedName("tags")
    var tags: List<Tag>? = emptyList(),
    @SerializedName("swap_clone")
    var swapClone: SwapClone? = null
) {
    /**
     * Formats a distance in metres. Zero or negative gives "0m". Under 1000 rounds to whole
     * metres, so 499.6 gives "500 m" and 999.6 gives "1000 m". Up to 10 km shows one decimal, so
     * 1234 gives "1.2 km". Above 10 km rounds to whole kilometres, so 15600 gives "16 km".
     */
    private fun setResourceLocation(distance: Double): String {
        val minDistance: Double = if (distance > 0) 1.0 * distance else -1.0
        var showDistance: String
        if (minDistance < 1000) {
            showDistance = when (minDistance <= 0.0) {
                true -> "0m"
                else -> "${(minDistance + .5).toInt()} m"
            }
        } else {
            val distanceKM = (minDistance) / 1000.0f
            if (distanceKM > 10) {
                showDistance = "${(distanceKM + .5).toInt()} km"
            } else {
                showDistance = String.format("%.1f km", distanceKM)
                showDistance = String.format(showDistance)
            }
        }
        return showDistance
    }

    /**
     * Returns null when the given point or this resource's own coordinates are missing; inside the
     * inner block, it refers to this resource's position, not the argument.
     */
    fun calculateDistance(lng: LatLng?): String? {
        var desc: String? = null
        lng?.let {
            getCurrentlatlng()?.let {
                val distanceBetween = TencentLocationUtils.distanceBetween(
                    it.latitude,
                    it.longitude,
                    lng.latitude,
                    lng.longitude
                )
                desc = setResourceLocation(distanceBetween)
            }
        }

        return desc
    }

    /**
     * In swap-clone mode, a null swapClone or either null coordinate yields null.
     */
    fun getCurrentlatlng(): LatLng? {
        return if (isSwapClone()) {
            swapClone?.let {
                val lat = it.getLatitude() ?: return null
                val lon = it.getLongitude() ?: return null
                LatLng(lat, lon)
            }
        } else {
            val lat = latitude ?: return null
            val lon = longitude ?: return null
            LatLng(lat, lon)
        }
    }

    fun getDataisValid(): Boolean {
        if (isSwapClone()) {
            return swapClone?.isValid ?: true
        } else {
            return isValid ?: true
        }
    }


    fun getShowname(): String {
        if (isSwapClone()) {
            return swapClone?.clone_name ?: ""
        }else{
            return resourceName ?: ""
        }
    }

    /**
     * Both null and the default -1 count as not a swap clone.
     */
    fun isSwapClone():Boolean{
        return is_swap_clone == 1
    }

}
