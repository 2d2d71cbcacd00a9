/*
 * Callback that fits the map to the origin and terminal POI locations and then shows the route
 * planning card; a missing POI passes a null location.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class CardPoiShowBounds(private val activity: RoutePlanBackAcitivity) : Function0<Unit> {
    override fun invoke() {
        activity.showMapCenterAndLatLngBoundsView(
            activity.originPoi?.location, activity.terminalPoi?.location
        )
        activity.showRoutePlanningCard()
    }
}
