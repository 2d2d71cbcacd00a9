/*
 * Share handler that records a share click event built from the current planning data and then
 * starts generating the share image.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent

internal class CardRoutePlanningShare(private val activity: RoutePlanBackAcitivity) :
    Function0<Unit> {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningShareClick(
            activity,
            activity.buildRoutePlanEvent(activity.planningData)
        )
        activity.toShareImage()
    }

}
