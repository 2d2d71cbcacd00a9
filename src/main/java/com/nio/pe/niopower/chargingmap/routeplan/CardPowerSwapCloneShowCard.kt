/*
 * Zero-argument callback that asks the activity to show its route planning card.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class CardPowerSwapCloneShowCard(private val activity: RoutePlanBackAcitivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.showRoutePlanningCard()
    }
}
