package com.nio.lego.widget.map.api.location

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 经纬度坐标
 */
@Keep
@Parcelize
data class LgLatLng(
    val latitude: Double,      // 纬度
    val longitude: Double,     // 经度
    val altitude: Double = 0.0 // 海拔（可选）
) : Parcelable
