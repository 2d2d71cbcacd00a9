/*
 * Immutable settings for one map polyline: its points plus colour, width, pattern, visibility and
 * layering; @Parcelize makes it passable through a Parcel.
 */
package com.nio.lego.widget.map.api.polyline

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.Keep
import com.nio.lego.widget.map.api.location.LgLatLng
import kotlinx.android.parcel.Parcelize

/**
 * Only listLatLng lacks a default; colors, indexes and pattern default to null, and borderWidth to
 * 0f.
 */
@Keep
@Parcelize
data class LgPolylineOptions(
    val color: Int = Color.GREEN,
    val width: Float = 9f,
    val eraseColor: Int = Color.GRAY,
    val listLatLng: List<LgLatLng>,
    val colors: IntArray? = null,
    val indexes: IntArray? = null,
    val alpha: Float = 1f,
    val pattern: List<Int>? = null,
    val clickable: Boolean = true,
    val isRoad: Boolean = true,
    val visible: Boolean = true,
    val level: Int = 0,
    val zIndex: Int = 0,
    val lineCap: Boolean = true,
    val borderColor: Int = 0,
    val borderWidth: Float = 0f

) : Parcelable
