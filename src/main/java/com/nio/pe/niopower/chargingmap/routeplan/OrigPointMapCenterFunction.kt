/*
 * Callback asking the activity to center the map on the origin point.
 */
package com.nio.pe.niopower.chargingmap.routeplan

class OrigPointMapCenterFunction(
    private val activity: RoutePlanningActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.showOrigPointMapCentenr()
    }
}
