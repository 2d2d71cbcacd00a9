/*
 * Adapts a no-argument callback so the activity shows its route planning card again.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class PowerSwapCloneShowRoutePlanningCard(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        activity.showRoutePlanningCard()
    }
}
