/*
 * Holds the recall response for the charging map, which Gson maps from JSON: the scene, the
 * vehicle's battery state, the recall point and the recommended and unrecommended resource lists.
 * The zoom limits arrive as strings and are turned into Int values each time they are read. Two
 * helpers return sorted copies of recommendResources, one by distance and one by currentFee, and
 * leave the stored list as it is.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast

data class RecallResourcenfo(

    @SerializedName("biz_type")
    var bizType: String? = null,

    @SerializedName("poi_type")
    var poiType: String? = null,

    @SerializedName("poi_tag")
    var poiTag: String? = null,

    @SerializedName("recall_poi")
    val poi: String?,

    @SerializedName("scene") val scene: Scene?,

    @SerializedName("current_soc")
    var currentSoc: Float?,

    @SerializedName("current_range")
    var currentRange: Int?,

    @SerializedName("recall_distance")
    val recallDistance: Int?,

    @SerializedName("low_battery_scene_desc") val lowBatteryDesc: String?,

    @SerializedName("resource_split_desc")
    val unRecommendResourceNotice: String?,

    @SerializedName("recall_address") val recallAddress: String?,

    @SerializedName("recommendation_resources")
    var recommendResources: List<RecommendResource>?,

    @SerializedName("un_recommendation_resources")
    var unRecommendResources: List<RecommendResource>?,

    var needMoveRecallMarker: Boolean = true,
    var resourceIdToOpen: String?,

    @SerializedName("zoom_in_resource_limit")
    private val zoomInResourceLimitStr: String?,

    @SerializedName("zoom_in_radius_resource_limit")
    private val zoomInRadiusResourceLimitStr: String?,

    @SerializedName("zoom_in_radius_scale_coefficient")
    private val zoomInRadiusScaleStr: String?,

    @SerializedName("request_id")
    val request_id: String?,

    @SerializedName("recommend_resort_names")
    val recommend_resort_names: List<String>?,

    @SerializedName("recommend_recall_name")
    val recallAlgorithm: String?,
    @SerializedName("recommend_sort_name")
    val sortAlgorithm: String?
) {
    // Declared in the class body, so it is not part of equals, hashCode, copy or toString.
    var searchLatLng: LatLng? = null

    // Joins with "," and no spaces, so ["a","b"] gives "a,b". A null list gives null and an empty
    // list gives "".
    fun getRecommendResortNames() = recommend_resort_names?.joinToString(",")

    fun getRecommendResourceByDistance(): List<RecommendResource>? {
        // The sort is stable and returns a new list, so recommendResources keeps its order.
        // nullsLast puts null entries at the end, and entries with a null distance after all
        // known distances.
        return recommendResources?.sortedWith(nullsLast(compareBy<RecommendResource?, Int?>(nullsLast()) {
            // The key is compared after toInt(), so distances that convert to the same Int tie and
            // keep their list order.
            it?.distance?.toInt()//升序
        }))
    }

    fun getRecommendResourceByPrice(): List<RecommendResource>? {
        // Null entries go last, but a null currentFee sorts before every known fee, because
        // compareBy treats null as the smallest value.
        return recommendResources?.sortedWith(nullsLast(compareBy<RecommendResource?> {
            it?.currentFee//升序
        }))
    }

    // Parsed on each read, so "12" gives 12, while "12.5", "" or a missing value gives null.
    val zoomInRadiusResourceLimit: Int?
        get() = zoomInRadiusResourceLimitStr?.toIntOrNull()

    val zoomInRadiusScale: Int?
        get() = zoomInRadiusScaleStr?.toIntOrNull()

    val zoomInResourceLimit: Int?
        get() = zoomInResourceLimitStr?.toIntOrNull()

    // Gson matches the JSON text through @SerializedName, and sceneStr holds the same text for use
    // in code. Gson reads any other value as a null scene.
    enum class Scene(val sceneStr: String) {
        @SerializedName("common_battery")
        COMMON_BATTERY("common_battery"),

        @SerializedName("low_battery")
        LOW_BATTERY("low_battery");
    }
}
