/*
 * Describes a serializable map point whose location text can be parsed into a map coordinate.
 */
package com.nio.pe.niopower.coremodel.chargingmap.poi

import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable

interface IPoiItem : Serializable {

    enum class Type(val namestr: String) : Serializable {
        RESOURCES("resources"),
        POI("poi")
    }

    val type: Type

    val location: String?

    val address: String?

    val poiName: String?

    // location is "lng,lat"
    fun position(): LatLng? {
        try {
            val latlng = location?.run {
                split(",")
            }
            // Index 1 is latitude and index 0 longitude, so "121.4,31.2" gives LatLng(31.2,
            // 121.4); text without a comma throws on get(1), which the catch turns into null.
            val lat = latlng?.get(1)?.toDoubleOrNull()
            val lng = latlng?.get(0)?.toDoubleOrNull()
            if (lat != null && lng != null) {
                return LatLng(lat, lng)
            }
        } catch (e: Exception) {
        }
        return null
    }
}
