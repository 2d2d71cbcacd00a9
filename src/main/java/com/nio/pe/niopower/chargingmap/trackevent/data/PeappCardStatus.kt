/*
 * Describes one card's state as nullable fields that Gson maps to the JSON keys named in each
 * SerializedName annotation. Every property defaults to null, so callers set only what they know,
 * and Gson's default settings leave null fields out of its output.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName

/**
 * Position and distance are Strings, so the caller does any formatting; poiTag and sceneInfo use
 * the same poi_tag and sceneinfo JSON keys as PePoitagSceneinfo.
 */
data class PeappCardStatus(
    @SerializedName("sourcepage")
    var sourcepage: String? = null,
    @SerializedName("resourcesid")
    var resourcesid: String? = null,
    @SerializedName("isvisitorpoints")
    var isvisitorpoints: Boolean? = null,
    @SerializedName("cscardmodel")
    var cscardmodel: String? = null,
    @SerializedName("sortmodel")
    var sortmodel: String? = null,
    @SerializedName("sort")
    var sort: String? = null,
    @SerializedName("position")
    var position: String? = null,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("recreasons")
    var recreasons: String? = null,
    @SerializedName("recallalgorithm")
    var recallalgorithm: String? = null,
    @SerializedName("sortalgorithm")
    var sortalgorithm: String? = null,
    @SerializedName("request_id")
    var request_id: String? = null,
    @SerializedName("recommend_resort_names")
    var recommend_resort_names: String? = null,

    @SerializedName("poi_tag")
    var poiTag:String? = null,
    @SerializedName("sceneinfo")
    var sceneInfo:String? = null
)
