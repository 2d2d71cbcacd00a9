/*
 * Pairs a POI tag with scene info as nullable fields that Gson maps to JSON.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName

data class PePoitagSceneinfo(
    @SerializedName("poi_tag")
    var poi_tag: String? = null,
    @SerializedName("sceneinfo")
    var sceneinfo: String? = null
)
