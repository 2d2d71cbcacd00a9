package com.nio.lego.widget.map.api.circle

import android.graphics.Color
import com.nio.lego.widget.map.api.location.LgLatLng

/**
 * 圆形参数
 */
data class LgCircleOptions(
    val center: LgLatLng,                // 圆心
    val radius: Double = 100.0,          // 半径
    val strokeWidth: Float = 1f,         // 边框宽度，默认1
    val strokeColor: Int = Color.argb(
        100,
        95,
        221,
        227
    ), // 边框颜色
    val fillColor: Int = Color.argb(
        100,
        95,
        221,
        227
    ),   // 填充颜色
    val zIndex: Int = 0,                 // 显示层级
    val level: Int = 2,                  // layer显示层级
    val visible: Boolean = true,         // 是否可见
    val clickable: Boolean = true        // 是否可点击
)
