/*
 * Gson model for the location that AreaRequestManager.getCurrentLocation returns. Each field maps
 * to the JSON key named in its annotation. @Keep keeps the fields through code shrinking so
 * reflection still finds them. Fields missing from the JSON keep their empty-string default.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LocationData {
    @SerializedName("address")
    var address: String = ""
    @SerializedName("province")
    var province: String = ""
    @SerializedName("city")
    var city: String = ""
    @SerializedName("area_code")
    var area_code: String = ""
    @SerializedName("poi")
    var poi: String = ""
    @SerializedName("town")
    var town: String = ""
    @SerializedName("village")
    var village: String = ""
    @SerializedName("road_name")
    var road_name: String = ""
    /**
     * The POI coordinates arrive as strings, not numbers.
     */
    @SerializedName("poi_latitude")
    var poi_latitude: String = ""
    @SerializedName("poi_longitude")
    var poi_longitude: String = ""
    @SerializedName("district")
    var district: String = ""
}
