/*
 * Bundles a navigation request with a required destination and an optional start, waypoints and
 * tracking event, where each point is a name with a map LatLng.
 */
package cn.com.evsano.chargingpile.data.model

import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 导航参数和参数
 *
 */
class NaviParaOption constructor(
    val startItem: NavNamePointItem? = null,
    val endItem: NavNamePointItem,
    val event: TrackerEventItem ?= null,
    val wayPointsItem:List<NavNamePointItem> ?= null
) {
    class NavNamePointItem constructor(val name: String, val point: LatLng) {
        /**
         * Builds the LatLng from latitude first, then longitude.
         */
        constructor(name: String, lat: Double, lon: Double) : this(name, LatLng(lat, lon))
    }
}
