/*
 * Address model for a point of interest, with province, city, district and area code plus finer
 * town, village and road parts. Its coordinates are read from poi_latitude and poi_longitude,
 * unlike the lat and lng keys of NioPowerLocation.
 */
package com.nio.pe.niopower.coremodel.location

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable and have no defaults, so callers must supply every value.
 */
class POI(
        @SerializedName("address") var address: String,
        @SerializedName("province") var province: String,
        @SerializedName("city") var city: String,
        @SerializedName("district") var district: String,
        @SerializedName("area_code") var areaCode: String,
        @SerializedName("poi") var poi: String,
        @SerializedName("pid") var pid: String,
        @SerializedName("town") var town: String,
        @SerializedName("village") var village: String,
        @SerializedName("road_name") var roadName: String,
        @SerializedName("poi_latitude") var latitude: Double,
        @SerializedName("poi_longitude") var longitude: Double
)
