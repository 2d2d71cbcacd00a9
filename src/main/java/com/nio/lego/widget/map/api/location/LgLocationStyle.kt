/*
 * Immutable style for the location indicator: accuracy-circle colors and border, icon size and
 * bitmap.
 */
package com.nio.lego.widget.map.api.location

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.Keep

/**
 * Only iconResource has no default, so every instance needs a Bitmap; default colors are
 * translucent blue.
 */
@Keep
data class LgLocationStyle(
    val locationType: Int = 0,//定位类型
    val fillColor: Int = Color.argb(102, 0, 163, 255),//定位偏差范围圆圈填充颜色 MyLocationStyle
    val strokeColor: Int = Color.argb(127, 0, 163, 255),//定位偏差范围圆圈画笔颜色
    val width: Int = 55,//定位位置大小
    val height: Int = 55,
    val strokeWidth: Int = 1,//定位偏差范围圆圈边框宽度
    val iconResource: Bitmap
)
