/*
 * Adapts a no-argument callback to reopen the activity's route planning card.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class ChargerStationShowRoutePlanningCard(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        activity.showRoutePlanningCard()
    }
}
