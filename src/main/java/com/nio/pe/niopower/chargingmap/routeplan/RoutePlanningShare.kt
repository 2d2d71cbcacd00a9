/*
 * Logs a share click with an event built from the current planning result, then starts the share
 * image flow.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class RoutePlanningShare(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningShareClick(
            activity,
            activity.buildRoutePlanEvent(activity.planningResult)
        )
        activity.toShareImage()
    }
}
