/*
 * Adapts a no-argument callback to the activity's Scan action.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class ChargerStationScan(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        activity.Scan()
    }
}
