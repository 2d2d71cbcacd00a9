package com.nio.pe.lib.map.api.camera

import com.nio.pe.lib.map.api.location.PeLatLng

/**
 * 描述：地图摄像机属性
 *
 */
data class PeCameraPosition(
    val target: PeLatLng,
    val zoom: Float,
    val tilt: Float,
    val bearing: Float
) {

}
