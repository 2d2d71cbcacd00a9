/*
 * Holds the mutable display state of one map marker card: text, count, location, address and the
 * visible, selected and expanded flags. It also carries two separate source tags, the from string
 * given at construction and the fromType enum. Each from... method sets fromType and returns the
 * same instance, so calls chain after a factory, e.g. HomeMapData.forMap().fromRecList() gives
 * from "map" and fromType RECLIST.
 */
package com.nio.pe.niopower.chargingmap.view.card.uidata

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

data class HomeMapData(var from: String = "chargemap") {
    var title: String? = null
    var count: Int? = null
    var subtitle: String? = null
    var location: LatLng? = null
    var address: String? = null
    var visible: Boolean = false
    var selected: Boolean = false
    var expanded: Boolean = false

    /**
     * Stays OTHER until a from... method runs; changing it never touches the from string.
     */
    var fromType: HomeMapData.FromType = HomeMapData.FromType.OTHER

    /**
     * 标注来源
     */
    enum class FromType(val fromname: String) {
        RECLIST("recList"),//推荐列表
        MAPPAGEPIN("mapPagePin"), //地图首页详情
        ROUTEMAPPAGPIN("routemapPagPin"), //能补地图页详情
        MAPSEARCHPAGE("mapSearchPage"), //地图搜索页
        OTHER("other")
    }

    fun fromMapPagePin(): HomeMapData {
        fromType = HomeMapData.FromType.MAPPAGEPIN
        return this
    }

    fun fromRouteMapPagePin(): HomeMapData {
        fromType = HomeMapData.FromType.ROUTEMAPPAGPIN
        return this
    }

    fun fromMapSearchPage(): HomeMapData {
        fromType = HomeMapData.FromType.MAPSEARCHPAGE
        return this
    }

    fun fromRecList(): HomeMapData {
        fromType = HomeMapData.FromType.RECLIST
        return this
    }

    fun fromOther(): HomeMapData {
        fromType = HomeMapData.FromType.OTHER
        return this
    }

    companion object {
        //标注来自能补地图页面
        fun forRoute() = HomeMapData("route")

        //标注来自充电地图
        fun forMap() = HomeMapData("map")
    }
}
