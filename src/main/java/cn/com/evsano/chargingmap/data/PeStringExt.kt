/*
 * Parses text such as "31.2,121.5" into a PeLatLng, or gives null unless there are exactly two
 * parts that both parse as numbers.
 */
package cn.com.evsano.chargingmap.data

import com.nio.pe.lib.map.api.location.PeLatLng

fun String.toPELatLng(split: String = ","): PeLatLng? {
    val list = this.split(split)
    if (list.size == 2) {
        val lat = list[0].toDoubleOrNull()
        val lon = list[1].toDoubleOrNull()
        if (lon != null && lat != null) {
            // The first part is read as latitude but passed second, so "31.2,121.5" gives
            // PeLatLng(121.5, 31.2).
            return PeLatLng(lon, lat)
        }
    }
    return null
}
