/*
 * Click handler for the destination resources recommendation that first sends the matching
 * tracking event and then acts on the terminal POI.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class CardRoutePlanningDestination(private val activity: RoutePlanBackAcitivity) :
    Function0<Unit> {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningTerminalResourcesRecommendClick(activity)
        // Without a terminal POI only the event is sent. Otherwise it shows nearby points, clears
        // the window marker, shows the POI card and requests resources around the POI, in that
        // order.
        activity.terminalPoi?.let { poi ->
            activity.showDestArroundPoint(poi)
            activity.hideWindowMarker()
            activity.showPoiCard(poi)
            activity.arroundEndResource(poi)
        }
    }
}
