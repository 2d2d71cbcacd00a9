/*
 * Logs the destination recommendation click, then shows the destination's surroundings, replaces
 * the window marker with its POI card and loads nearby resources.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class RoutePlanningDestinationAction(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningTerminalResourcesRecommendClick(activity)
        // The click is tracked even when no destination is set.
        val destinationPoi = activity.destinationPoi ?: return
        activity.showDestArroundPoint(destinationPoi)
        activity.hideWindowMarker()
        activity.showPoiCard(destinationPoi)
        activity.arroundEndResource(destinationPoi)
    }
}
