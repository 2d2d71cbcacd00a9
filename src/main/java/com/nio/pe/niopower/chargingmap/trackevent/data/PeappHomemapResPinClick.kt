/*
 * Builds a Gson-serialized tracking payload for a tapped charging-map resource, filled either from
 * a map marker or from a recommendation item. Callers create an empty instance and then call one
 * of the two initializers, which fill this object in place and return it, or return null when the
 * input is missing. Besides the input, both initializers read shared recall, sort and request
 * context from HomeTrackInfo and the view model's current filter, so the payload reflects that
 * state at the moment of the call.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource

/**
 * Every constructor property is nullable and defaults to null, so the class can be built with no
 * arguments and filled later. The SerializedName keys fix the JSON names apart from the property
 * names, so poiTag is written as "poi_tag".
 */
data class PeappHomemapResPinClick(
    @SerializedName("resourcesid")
    var resourcesid : String? = null,
    @SerializedName("recallgps")
    var recallgps : String? = null,
    @SerializedName("isinrecall")
    var isinrecall : Boolean? = null,
    @SerializedName("recscene")
    var recscene : String? = null,
    @SerializedName("sortmodel")
    var sortmodel : String? = null,
    @SerializedName("sort")
    var sort : String? = null,
    @SerializedName("position")
    var position : String? = null,
    @SerializedName("distance")
    var distance : String? = null,
    @SerializedName("recreasons")
    var recreasons : String? = null,
    @SerializedName("totalbattery")
    var totalbattery : String? = null,
    @SerializedName("freebattery")
    var freebattery : String? = null,
    @SerializedName("waitingnumber")
    var waitingnumber : String? = null,
    @SerializedName("totalresources")
    var totalresources : String? = null,
    @SerializedName("freeresources")
    var freeresources : String? = null,
    @SerializedName("price")
    var price : String? = null,
    @SerializedName("isvisitorpoints")
    var isvisitorpoints : Boolean? = null,
    @SerializedName("resourcelevel")
    var resourcelevel : String? = null,
    @SerializedName("filter")
    var filter : String? = null,
    @SerializedName("recallalgorithm")
    var recallalgorithm : String? = null,
    @SerializedName("sortalgorithm")
    var sortalgorithm : String? = null,
    @SerializedName("request_id")
    var request_id : String? = null,
    @SerializedName("recommend_resort_names")
    var recommend_resort_names : String? = null,
    @SerializedName("poi_tag")
    var poiTag : String? = null,
    @SerializedName("sceneinfo")
    var sceneInfo : String? = null,
    @SerializedName("levelrating")
    var levelrating : String? = null,
    @SerializedName("isscannable")
    var isscannable : Boolean? = null,
    @SerializedName("resourcetag")
    var resourcetag : String? = null

) {

    // Not part of the constructor, so it is left out of equals/hashCode/toString/copy.
    @SerializedName("listmode")
    var listmode:String? = null

    // Returns null when either the marker or its tag is null, and then leaves this instance
    // untouched. Otherwise the runtime type of the tag decides which recommendation fields are
    // set, before the fields shared with initbyRes are copied.
    fun initbyMarker(
        data: PeMarkerData?,
        viewModel: ChargingMapFragmentViewModel
    ): PeappHomemapResPinClick? {
        if (data?.tag == null) {
            return null

        }

        (data.tag as? RecallInfo.Power)?.let { power ->
            distance = power.distanceToRecallCenter
            isscannable = power.is_scannable
            // A plain recall tag clears the reasons and marks the item as outside the
            // recommendations. Price, levelrating and resourcetag are not set here, so they keep
            // whatever this instance already held.
            this.recreasons = null
            this.isinrecall = false
            resourcelevel = power.getRecommendationLevel().level
        }

        (data.tag as? RecommendResource)?.let { recommendResource ->
            this.distance = recommendResource.distance?.toString()
            // A recommendation tag marks the item as inside the recommendations and sets
            // levelrating to an empty string. The resource tag names are joined with commas, so
            // names "A" and null give "A,null".
            isscannable = recommendResource.isScannable
            this.price = recommendResource.Price
            this.recreasons = recommendResource.getRecommendReasonTag()
            this.isinrecall = true
            resourcelevel = recommendResource.recommendationLevel.level
            levelrating = ""
            this.resourcetag =
                recommendResource.tags?.map { it?.name }?.joinToString(",")
        }




        // Only FAKE sets isvisitorpoints to true and only POWERSWAP sets it to false. Any other
        // marker type leaves the previous value, which is null on a fresh instance.
        if (data.markerType == MarkerType.FAKE) {
            this.isvisitorpoints = true
        }
        if (data.markerType == MarkerType.POWERSWAP) {
            this.isvisitorpoints = false
        }

        // The marker id is used as the resource id and also as the key for the sort index and
        // position lookups in HomeTrackInfo. If the index lookup returns null, sort stays null.
        this.resourcesid = data.markerId
        this.recallgps = HomeTrackInfo.recallgps
        this.recscene = HomeTrackInfo.recallinfo?.recallInfo?.scene?.name
        this.sortmodel = HomeTrackInfo.sortmodel?.sortText
        this.sort = HomeTrackInfo.indexofrecomd(data.markerId)?.toString()
        this.position = HomeTrackInfo.positionofrecomd(data.markerId)
        this.totalresources = data.totalCount?.toString()
        this.freeresources = data.freeCount?.toString()
        // This reads the filter value at call time, so a later filter change does not update an
        // event that was already built.
        this.filter = viewModel.filter.value

        this.recallalgorithm = HomeTrackInfo.recallalgorithm
        this.sortalgorithm = HomeTrackInfo.sortalgorithm
        this.request_id = HomeTrackInfo.request_id
        this.recommend_resort_names = HomeTrackInfo.recommend_resort_names
        this.poiTag = HomeTrackInfo.poi_tag
        this.sceneInfo = HomeTrackInfo.sceneInfo
        return this
    }

    // Does the same work as the marker path but starts from a RecommendResource directly. It
    // always sets isinrecall to true and isvisitorpoints to false, and returns null only when the
    // input is null.
    fun initbyRes(
        data: RecommendResource?,
        viewModel: ChargingMapFragmentViewModel
    ): PeappHomemapResPinClick? {
        if (data == null) {
            return null

        }

        this.distance = data.distance?.toString()
        isscannable = data.isScannable
        this.price = data.Price
        this.recreasons = data.getRecommendReasonTag()
        this.isinrecall = true
        resourcelevel = data.recommendationLevel.level
        levelrating = ""
        this.resourcetag =
            data.tags?.map { it?.name }?.joinToString(",")
        this.isvisitorpoints = false


        this.resourcesid = data.id
        this.recallgps = HomeTrackInfo.recallgps
        this.recscene = HomeTrackInfo.recallinfo?.recallInfo?.scene?.name
        this.sortmodel = HomeTrackInfo.sortmodel?.sortText
        this.sort = HomeTrackInfo.indexofrecomd(data.id)?.toString()
        this.position = HomeTrackInfo.positionofrecomd(data.id)
        this.totalresources = data.chargerTotalNumber.toString()
        // A null freeNumber leaves freeresources null rather than setting the text "null".
        this.freeresources = data.freeNumber?.toString()
        this.filter = viewModel.filter.value
        this.recallalgorithm = HomeTrackInfo.recallalgorithm
        this.sortalgorithm = HomeTrackInfo.sortalgorithm
        this.request_id = HomeTrackInfo.request_id
        this.recommend_resort_names = HomeTrackInfo.recommend_resort_names
        this.poiTag = HomeTrackInfo.poi_tag
        this.sceneInfo = HomeTrackInfo.sceneInfo
        // listmode is set only on this path. initbyMarker never writes it, so it keeps its earlier
        // value there.
        this.listmode= HomeTrackInfo.listmode.namestr
        return this
    }

}
