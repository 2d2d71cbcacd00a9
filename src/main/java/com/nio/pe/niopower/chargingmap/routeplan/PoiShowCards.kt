/*
 * Frames the map on the origin and destination locations, either of which may be null, then shows
 * the route planning card.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class PoiShowCards(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        activity.showMapCenterAndLatLngBoundsView(
            activity.originPoi?.location,
            activity.destinationPoi?.location
        )
        activity.showRoutePlanningCard()
    }
}
