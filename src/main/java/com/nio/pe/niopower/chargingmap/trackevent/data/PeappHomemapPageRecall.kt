/*
 * Holds the recall and sort details of the home map page as nullable strings for a tracking event,
 * which Gson writes under the keys given in SerializedName. initbyViewModel fills the fields from
 * the shared HomeTrackInfo state, except filter, which comes from the view model. HomeTrackInfo
 * must therefore already hold the current values when it is called.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel

/**
 * The JSON keys sceneinfo, modelscorelist and sortscorelist differ from the Kotlin names
 * sceneInfo, modelscore and sortscore.
 */
data class PeappHomemapPageRecall(
    @SerializedName("recallgps")  var recallgps : String? = null,
    @SerializedName("recscene")  var recscene : String? = null,
    @SerializedName("recresourceslist")  var recresourceslist : String? = null,
    @SerializedName("filter")  var filter : String?  = null,
    @SerializedName("sortmodel")  var sortmodel : String? = null,
    @SerializedName("recallalgorithm")  var recallalgorithm : String? = null,
    @SerializedName("sortalgorithm")  var sortalgorithm : String? = null,
    @SerializedName("request_id")  var request_id : String? = null,
    @SerializedName("recommend_resort_names")  var recommend_resort_names : String? = null,
    @SerializedName("poi_tag")  var poi_tag : String? = null,
    @SerializedName("sceneinfo")  var sceneInfo : String? = null,
    @SerializedName("recallpoiname")  var recallpoiname : String? = null,
    @SerializedName("modelscorelist")  var modelscore : String? = null,
    @SerializedName("sortscorelist")  var sortscore : String? = null,
) {
    /**
     * Overwrites every field on this instance and returns it, so a call can be chained straight
     * after the constructor.
     */
    fun initbyViewModel(viewModel: ChargingMapFragmentViewModel): PeappHomemapPageRecall = this.apply {
        recallgps = HomeTrackInfo.recallgps
        // If any step in this chain is null, recscene is set to null.
        recscene = HomeTrackInfo.recallinfo?.recallInfo?.scene?.name
        // Reads the filter's value at the time of the call, which can be null.
        filter = viewModel.filter.value
        sortmodel = HomeTrackInfo.sortmodel?.sortText
        recallalgorithm = HomeTrackInfo.recallalgorithm
        sortalgorithm = HomeTrackInfo.sortalgorithm
        request_id = HomeTrackInfo.request_id
        recommend_resort_names = HomeTrackInfo.recommend_resort_names
        poi_tag = HomeTrackInfo.poi_tag
        sceneInfo = HomeTrackInfo.sceneInfo
        recallpoiname = HomeTrackInfo.poiname
        modelscore = HomeTrackInfo.modelscore
        sortscore = HomeTrackInfo.sortscore
    }
}
