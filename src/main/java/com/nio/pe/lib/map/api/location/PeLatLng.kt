/*
 * Holds a serializable map coordinate whose id and text form use only latitude and longitude,
 * never altitude.
 */
package com.nio.pe.lib.map.api.location

import java.io.Serializable

/**
 * 覆盖物经纬度信息类
 */
data class PeLatLng(val latitude: Double, val longitude: Double, val altitude: Double = 0.0) :
    Serializable {

    /**
     * 使用经纬度生成唯一表示
     */
    fun getPoiId(): String {
        return "${latitude}_${longitude}"
    }

    override fun toString(): String {
        // Longitude comes first, so PeLatLng(31.2, 121.4) prints "121.4,31.2".
        return "$longitude,$latitude"
    }
}
