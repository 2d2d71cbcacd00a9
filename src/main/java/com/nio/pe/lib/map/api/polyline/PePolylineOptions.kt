/*
 * Holds the settings for drawing one map polyline: its points, single or per-segment colors and
 * border colors, widths, alpha, click and visibility flags, stacking order, arrow drawing and
 * segment names.
 */
package com.nio.pe.lib.map.api.polyline

import android.graphics.Bitmap
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.location.PeLatLng

/**
 * color and borderColor default to Android color resource ids, not ARGB values. listLatLng and
 * arrowTexture have no defaults, so every caller must pass them, and indexes is the only field
 * that can be reassigned after construction.
 */
data class PePolylineOptions(
    val color: Int = R.color.niopower,//颜色
    val borderColor: Int = R.color.charging_map_line_stroke,//边框颜色
    val borderWidth: Float = 1f,//边框宽度
    val width: Float = 6f,// 宽度
    val alpha: Float = 0.5f,// 透明度
    val listLatLng: List<PeLatLng>,// 经纬度list
    val colors: IntArray? = null,//多颜色
    val borderColors: IntArray? = null,//多颜色
    val selectColors: IntArray? = null,//多颜色
    val selectBorderColors: IntArray? = null,//多颜色
    val linNames: Map<Pair<Int, Int>, String> = mutableMapOf(),//线名 first:开始点索引，second:结束点索引
    var indexes: IntArray? = null,//线段传值 [1,2] 第1个点到第2个点之间设置该颜色
    val index: Int? = null,//选中
    val clickable: Boolean = false,
    val visible: Boolean = true,
    val zIndex: Int = 10,
    val lineCap: Boolean = true,
    val isArrow: Boolean = false,
    val arrowSpacing: Int = 160,
    val arrowTexture: Bitmap?,
    val lineName: String? = null,
)
