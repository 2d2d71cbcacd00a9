/*
 * Sends the route-return click tracking event, then calls the activity's showRoutePlanBack, so the
 * click is tracked before anything else runs.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class RoutePlanningBack(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningRouteReturnClick(activity)
        activity.showRoutePlanBack()
    }
}
