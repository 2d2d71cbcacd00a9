package com.nio.lego.widget.map.api.search

import com.nio.lego.widget.map.api.location.LgLatLng

/**
 * One route option; polyline may be null when no points are available.
 */
data class LgRouteLine(
    val vehicle: String, // 交通工具
    val id: String, // 交通工具ID
    val title: String, // 交通工具标题
    val stationCount: Int, // 路过的站点数量
    val distance: Float, // 距离
    val price: Double, // 费用
    val duration: Float, // 持续时间
    val polyline: List<LgLatLng>? // 点数据
)
