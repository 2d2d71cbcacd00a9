/*
 * Carries one route result; only distance and duration are required, and the other fields default
 * to null.
 */
package com.nio.lego.widget.map.api.search

import com.nio.lego.widget.map.api.location.LgLatLng

/**
 * Entries in segment are untyped and may be null.
 */
data class LgRouteResult(
    val distance: Float, // 距离
    val duration: Float, // 持续时间
    val polyline: List<LgLatLng>? = null, // 点数据
    val tags: List<String>? = null, // 路线标签
    val direction: String? = null, // 方向
    val steps: List<LgRouteSteps>? = null, // 线路细节描述
    val segment: List<Any?>? = null // 路段
)
