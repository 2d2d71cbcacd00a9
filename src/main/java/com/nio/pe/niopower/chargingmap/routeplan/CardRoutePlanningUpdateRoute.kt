/*
 * Callback run when a different route plan is chosen, clearing stale map UI before redrawing.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.route.RoutePlanningData

internal class CardRoutePlanningUpdateRoute(private val activity: RoutePlanBackAcitivity) :
    Function1<RoutePlanningData.RoutePlan, Unit> {
    override fun invoke(routePlan: RoutePlanningData.RoutePlan) {
        // The marker and cards are hidden first so that they do not refer to the previous route.
        activity.hideWindowMarker()
        activity.hideResourceAndPoiCard()
        activity.updateRouteMap(routePlan)
    }
}
