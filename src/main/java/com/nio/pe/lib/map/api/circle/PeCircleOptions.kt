/*
 * Holds the settings for a circle overlay on the map, copying each constructor argument into a
 * read-only property. Fill and stroke default to the same semi-transparent colour, and the radius
 * defaults to 100.0.
 */
package com.nio.pe.lib.map.api.circle

import android.graphics.Color
import com.nio.pe.lib.map.api.location.PeLatLng

/**
 * 描述：地图圆形覆盖物的参数
 *
 */
class PeCircleOptions(
    center: PeLatLng,
    radius: Double = 100.0,
    lineWidth: Float = 1.0f,
    fillColor: Int = Color.argb(100, 95, 221, 227),
    strokeColor: Int = Color.argb(100, 95, 221, 227),
    zIndex: Int = 0,
    strokeStyle: Int = 2,
    clickable: Boolean = true,
    visible: Boolean = true
) {

    val center: PeLatLng = center
    val radius: Double = radius
    val lineWidth: Float = lineWidth
    val fillColor: Int = fillColor
    val strokeColor: Int = strokeColor
    val zIndex: Int = zIndex
    val strokeStyle: Int = strokeStyle
    val clickable: Boolean = clickable
    /**
     * The constructor parameter is named visible, but the property exposes it as isVisible.
     */
    val isVisible: Boolean = visible
}
