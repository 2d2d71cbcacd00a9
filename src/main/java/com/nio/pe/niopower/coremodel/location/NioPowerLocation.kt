/*
 * Holds one place, such as a search result, with coordinates, name, address and region parts. Gson
 * maps the snake-case JSON keys onto the Kotlin names. It is Serializable, so it can be passed
 * whole between components. Its two methods turn it into a Tencent map LatLng or into the POI
 * model.
 */
package com.nio.pe.niopower.coremodel.location

import com.google.gson.annotations.SerializedName
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable

data class NioPowerLocation(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("distance") var distance:String,
    @SerializedName("location") var location: String,
    @SerializedName("id") var poiId: String,
    @SerializedName("province") var province: String,
    @SerializedName("city") var city: String,
    @SerializedName("district") var district: String,
    @SerializedName("area_code") var areaCode: String,
    @SerializedName("source") var source: String,
    @SerializedName("type_name") var typeName: String,
    @SerializedName("score") var score: String,
    @SerializedName("instrument") var instrument: String
) : Serializable {
    /**
     * Builds a map point from the stored latitude and longitude, in that order.
     */
    fun toLatLng(): LatLng {
        return LatLng( latitude,  longitude)
    }
    /**
     * name fills the poi field and poiId fills pid; town, village and roadName become empty
     * strings. distance, location, source, typeName, score and instrument are not carried over.
     */
    fun toPOI():POI{
        return POI(address,province,city,district,areaCode,name,poiId,"","","",latitude,longitude)
    }
}
