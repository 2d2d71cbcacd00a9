package com.nio.pe.lib.map.api.marker

import android.graphics.Bitmap
import android.view.View
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import java.io.Serializable

/**
 * 底图覆盖物配置数据类
 */
data class PeMarkerOptions(
    val position: PeLatLng,
    var markerBitmap: Bitmap? = null,
    var markerView: View? = null,
    val alpha: Float = 1.0F,
    var anchorU: Float = 0.5F,
    var anchorV: Float = 1.0F,
    var zIndex: Float = 1000F,
    var visible: Boolean = true,
    var dragAble: Boolean = false,

    // info weindow的配置
    var infoWindowAnchorU: Float? = null,
    var infoWindowAnchorV: Float? = null,
    var infoWindowView: View? = null,
    var offsetHeightY: Int? = null,
    var offsetHeightX: Int? = null,
    var infoWindowEnable: Boolean = true,

    val peMarkerData: IPeMarkerData? = null, // 数据模型

    @Suppress("unused")
    @Deprecated("Use peMarkerData instead")
    var peData: PeMarkerData? = null, // 数据模型

    @Suppress("unused")
    @Deprecated("Use peMarkerData 中 originData instead")
    val dataModel: Any? = null, // 数据模型

) : Serializable
