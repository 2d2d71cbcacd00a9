/*
 * Draws a chosen route plan after clearing the window marker and the resource or POI cards, so
 * earlier selections do not stay over the new route.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.route.RoutePlanningData

internal class RoutePlanningShowRoute(
    private val activity: RoutePlanningActivity
) : (RoutePlanningData.RoutePlan) -> Unit {
    override fun invoke(routePlan: RoutePlanningData.RoutePlan) {
        activity.hideWindowMarker()
        activity.hideResourceAndPoiCard()
        activity.updateRouteMap(routePlan)
    }
}
