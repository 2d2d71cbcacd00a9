/*
 * Holds the parameters of a recall search around a coordinate and turns them into a query map
 * through toQueryParam. Map keys match the Gson names, so the JSON body and the query use
 * identical names. Optional fields left null are omitted from the map rather than sent as null.
 */
package com.nio.pe.niopower.api.request

import com.google.gson.annotations.SerializedName

data class RecallRequest(
    @SerializedName("distance")
    private var distance: Double,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("exclude_distance")
    var excludeDistance: Double? = null,
    @SerializedName("exclude_latitude")
    var excludeLatitude: Double? = null,
    @SerializedName("exclude_longitude")
    var excludeLongitude: Double? = null,
    @SerializedName("vehicle_id")
    var vehicleId: String? = null,
    @SerializedName("brand")
    var brand: String? = null,
    @SerializedName("with_recall")
    var withRecall: Boolean? = null,
    @SerializedName("with_merge")
    var withMerge: Boolean? = null,
    @SerializedName("biz_type")
    var bizType: String? = null,
    @SerializedName("poi_type")
    var poiType: String? = null,
    @SerializedName("poi_resource_id")
    var poiResourceId: String? = null,
    @SerializedName("attributes")
    var attributes: String? = null,
    @SerializedName("filter")
    var filter: String? = null,
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode and copy.
     */
    val maxRecallDistance: Long = 5000000L

    fun toQueryParam(): Map<String, Any> {
        // A linked map keeps insertion order, so the three required keys always come first.
        val hashMap = linkedMapOf<String, Any>()
        // Clamping writes back into distance, so the object itself changes: 6,000,000.0 becomes
        // 5,000,000.0 for this and later calls, while 1,200.0 passes unchanged.
        if (distance > maxRecallDistance) {//限制最大召回半径
            distance = maxRecallDistance.toDouble()
        }
        hashMap["distance"] = distance
        hashMap["latitude"] = latitude
        hashMap["longitude"] = longitude
        excludeDistance?.let { hashMap["exclude_distance"] = it }
        // The excluded point is sent only when both coordinates are set, so one alone is dropped;
        // exclude_distance is added on its own.
        if (excludeLatitude != null && excludeLongitude != null) {
            excludeLatitude?.let { hashMap["exclude_latitude"] = it }
            excludeLongitude?.let { hashMap["exclude_longitude"] = it }
        }
        vehicleId?.let { hashMap["vehicle_id"] = it }
        brand?.let { hashMap["brand"] = it }
        withRecall?.let { hashMap["with_recall"] = it }
        withMerge?.let { hashMap["with_merge"] = it }
        bizType?.let { hashMap["biz_type"] = it }
        poiType?.let { hashMap["poi_type"] = it }
        poiResourceId?.let { hashMap["poi_resource_id"] = it }
        attributes?.let { hashMap["attributes"] = it }
        filter?.let { hashMap["filter"] = it }
        return hashMap
    }
}
