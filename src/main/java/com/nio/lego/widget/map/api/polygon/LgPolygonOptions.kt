/*
 * Immutable settings describing one map polygon: vertices, fill and stroke styling, visibility,
 * clickability and layering.
 */
package com.nio.lego.widget.map.api.polygon

import android.graphics.Color
import androidx.annotation.Keep
import com.nio.lego.widget.map.api.location.LgLatLng

/**
 * Only listPts and pattern lack defaults, so callers must pass both.
 */
@Keep
data class LgPolygonOptions(
    val listPts: List<LgLatLng>,
    val fillColor: Int = Color.argb(200, 0, 163, 255),
    val visible: Boolean = true,
    val clickable: Boolean = true,
    val izIndex: Int = 0,
    val strokeWidth: Float = 1f,
    val strokeColor: Int = Color.BLACK,
    val iLevel: Int = 2,
    val pattern: List<Int>
)
