/*
 * Holds the tracking fields for one home-page resource card as a mutable Gson data class; each
 * nullable String property is written under its @SerializedName key, so numbers such as sort
 * position and distance in metres travel as text.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, and Gson by default leaves null properties out of the JSON it
 * writes, so unset fields are simply absent.
 */
data class PeappHomeResCardEvent(
    /**
     * 资源位来源列表页面
     */
    @SerializedName("sourcepage")
    var sourcepage: String? = null,
    //资源位ID
    @SerializedName("resourcesid")
    var resourcesid: String? = null,

    //当前卡片模版ID
    @SerializedName("cscardmodel")
    var cscardmodel: String? = null,

    @SerializedName("sortmodel")
    var sortmodel: String?= null,
    //所有站点（含未开放站点）在列表中的排序位置
    @SerializedName("sort")
    var sort: String? = null,
    //用户所在位置和充电站或服务资源位之间的实际距离（单位：米）
    @SerializedName("distance")
    var distance:String? = null,

    //资源位推荐理由
    @SerializedName("recreasons")
    var recreasons:String? = null,
    @SerializedName("recallalgorithm")
    var recallalgorithm:String? = null,
    @SerializedName("sortalgorithm")
    var sortalgorithm:String? = null

)
