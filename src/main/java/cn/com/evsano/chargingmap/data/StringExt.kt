/*
 * Turns text into colours and map coordinates, and turns a Tencent map LatLng into the app's
 * PeLatLng. Each coordinate parser splits on a separator, which is a comma by default. It returns
 * null unless there are exactly two parts that both parse as doubles. toColor falls back to black
 * instead of failing.
 */
package cn.com.evsano.chargingmap.data

import android.graphics.Color
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.map.api.location.PeLatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

fun String.toColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.BLACK
    }
}
/**
 * 字符串转LatLng对象
 *
 * 把格式为 @param: 纬度（lat,latitude,y）,经度（lng,longitude,x） 转成需要的 LatLng(经度,纬度) （转LatLng(x,y)）
 */
fun String.toLatLng(split: String = ","): LatLng? {
    val list = this.split(split)
    if (list.size == 2) {
        val lat = list[0].toDoubleOrNull()
        val lon = list[1].toDoubleOrNull()
        if (lon != null && lat != null) {
            // The text is latitude first, so "31.2,121.5" becomes LatLng(121.5, 31.2), with
            // longitude as the first argument, as the KDoc above describes.
            return LatLng(lon, lat)
        }
    }
    return null
}

fun String.toLatLngSafe(split: String = ","): LatLng? {
    val list = this.split(split)
    if (list.size == 2) {
        val lat = list[0].toDoubleOrNull()
        val lon = list[1].toDoubleOrNull()
        if (lon != null && lat != null) {
            // Same parse as toLatLng, but any Throwable from the LatLng constructor is turned into
            // null instead of reaching the caller.
            return try {
                LatLng(lon, lat)
            } catch (e: Throwable) {
                null
            }
        }
    }
    return null
}

fun String.toPeLatLng(split: String = ","): PeLatLng? {
    val list = this.split(split)
    if (list.size == 2) {
        val lat = list[0].toDoubleOrNull()
        val lon = list[1].toDoubleOrNull()
        if (lon != null && lat != null) {
            // Same order as toLatLng: "31.2,121.5" gives PeLatLng(121.5, 31.2).
            return PeLatLng(lon, lat)
        }
    }
    return null
}
fun LatLng.toPeLatLng(): PeLatLng? {
    val lat = latitude
    val lon = longitude
    if (lat.isNotNull() && lon.isNotNull()) {
        // Passes latitude and then longitude, the LatLng's own field order, which is the reverse
        // of the string parsers above.
        return PeLatLng(lat, lon)
    }
    return null
}
