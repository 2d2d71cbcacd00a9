/*
 * Immutable value giving a map camera's center coordinate, zoom level, tilt angle and bearing.
 */
package com.nio.lego.widget.map.api.camera

import com.nio.lego.widget.map.api.location.LgLatLng

data class LgCameraPosition(
    val target: LgLatLng,    // 中心点经纬度
    val zoom: Float,         // 缩放级别
    val tilt: Float,         // 俯仰角
    val bearing: Float       // 方向角
)
