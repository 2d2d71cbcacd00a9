/*
 * A no-argument callback that brings back the activity's route planning card.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class PowerSwapShowRoutePlanningCard(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        activity.showRoutePlanningCard()
    }
}
