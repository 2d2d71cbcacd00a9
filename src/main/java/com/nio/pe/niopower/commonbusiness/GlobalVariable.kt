/*
 * Holds the last known map position in one nullable top-level property that all three functions
 * read or replace.
 */
@file:JvmName("GlobalVariableKt")

package com.nio.pe.niopower.commonbusiness

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * Renaming the getter keeps it from clashing on the JVM with getCurrentLocation() below, which has
 * the same signature.
 */
@get:JvmName("currentLocationValue")
var currentLocation: LatLng? = null

fun getCurrentLocation(): LatLng? = currentLocation

fun getCurrentLatLng(): LatLng? = currentLocation

fun setCurrentLatLng(location: LatLng?) {
    currentLocation = location
}
