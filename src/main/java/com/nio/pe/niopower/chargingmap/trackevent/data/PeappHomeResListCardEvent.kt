/*
 * Builds the list-level tracking payload for the home resource list: initData fills every property
 * from the shared HomeTrackInfo state plus a filter passed in by the caller, and Gson writes each
 * nullable String under its @SerializedName key. Values are read at call time, so HomeTrackInfo
 * must already hold the current request's data before initData runs.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName

/**
 * 首页
 */
data class PeappHomeResListCardEvent(
    /**
     * 召回使用的定位gps
     */
    @SerializedName("recallgps")
    var recallgps: String? = null,

    /**
     * 来源列表
     */
    @SerializedName("recscene")
    var recscene: String? = null,

    /**
     * 当前资源位列表页面
     */
    @SerializedName("recresourceslist")
    var recresourceslist: String? = null,
    /**
     * 筛选器区域
     */
    @SerializedName("filter")
    var filter: String? = null,
    /**
     * 排序项
     */
    @SerializedName("sortmodel")
    var sortmodel: String? = null,
    /**
     * 召回算法版本
     */
    @SerializedName("recallalgorithm")
    var recallalgorithm: String? = null,
    /**
     * 排序算法版本
     */
    @SerializedName("sortalgorithm")
    var sortalgorithm: String? = null,
    /**
     * 唯一请求id
     */
    @SerializedName("request_id")
    var request_id: String? = null,
    /**
     * 行为后推荐列表(包含首页和二跳行为)
     */
    @SerializedName("recommend_resort_names")
    var recommend_resort_names: String? = null,
    /**
     * 围栏标记
     */
    @SerializedName("poi_tag")
    var poi_tag: String? = null,
    /**
     * 当前用户场景
     */
    @SerializedName("sceneInfo")
    var sceneInfo: String? = null,
    /**
     * 列表模式
     *
     * 0 首页列表-一级列表
     * 1 首页列表-二级列表
     */
    @SerializedName("listmode")
    var listmode: String? = null,
) {


    /**
     * Overwrites all twelve properties, so any values passed to the constructor are replaced, and
     * a null filter argument clears the filter field. Returns this, never null, so the call can be
     * chained.
     */
    fun initData(filter: String?): PeappHomeResListCardEvent? {
        this.recallgps = HomeTrackInfo.recallgps
        this.recscene = HomeTrackInfo.recscene
        this.recresourceslist = HomeTrackInfo.recresourceslist
        this.filter = filter
        // Unlike the plain copies, sortmodel here and listmode below take a property of the
        // HomeTrackInfo value rather than the value itself.
        this.sortmodel = HomeTrackInfo.sortmodel.sortText

        this.recallalgorithm = HomeTrackInfo.recallalgorithm
        this.sortalgorithm = HomeTrackInfo.sortalgorithm

        this.request_id = HomeTrackInfo.request_id
        this.recommend_resort_names = HomeTrackInfo.recommend_resort_names
        this.poi_tag = HomeTrackInfo.poi_tag
        this.sceneInfo = HomeTrackInfo.sceneInfo
        this.listmode = HomeTrackInfo.listmode.namestr
        return this
    }


}
