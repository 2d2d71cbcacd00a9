/*
 * Marker callback that offers navigation for service area markers, using the marker's tag to find
 * the area's name and location.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.tencent.tencentmap.mapsdk.maps.model.Marker

class MarkerNaviFunction(
    private val activity: RoutePlanningActivity,
) : Function1<Marker, Unit> {
    override fun invoke(marker: Marker) {
        val tag = marker.tag
        // Markers whose tag is not PeMarkerOptions, or whose data model is not a service area, are
        // ignored silently.
        if (tag is PeMarkerOptions) {
            if (tag.dataModel != null && tag.dataModel is RoutePlanningData.RoutePlan.ServiceArea) {
                val area = tag.dataModel as RoutePlanningData.RoutePlan.ServiceArea
                activity.showNaviDialog(area.name, area.location.toLatlng())
            }
        }
    }
}
