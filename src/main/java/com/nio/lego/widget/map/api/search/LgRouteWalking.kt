/*
 * Immutable value for one walking route: its totals, two text descriptions, and an optional
 * polyline and step list.
 */
package com.nio.lego.widget.map.api.search

import com.nio.lego.widget.map.api.location.LgLatLng

data class LgRouteWalking(
    val distance: Float,
    val duration: Float,
    val direction: String,
    val accDesc: String,
    val polyline: List<LgLatLng>? = null,
    val steps: List<LgRouteSteps>? = null
)
