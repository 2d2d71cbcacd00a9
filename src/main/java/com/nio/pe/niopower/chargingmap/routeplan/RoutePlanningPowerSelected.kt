/*
 * Routes a selected power resource to a matching window marker and detail card, testing fake swap,
 * then swap, then charger station.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.coremodel.route.ChargingPileModel

internal class RoutePlanningPowerSelected(
    private val activity: RoutePlanningActivity
) : (ChargingPileModel.Power?) -> Unit {
    override fun invoke(power: ChargingPileModel.Power?) {
        if (power == null) {
            return
        }
        when {
            power.isFakePS() -> {
                activity.showWindowMarker(power.id, WidowMarkerType.FAKE)
                activity.showSwapCloneCard(power.id)
            }
            power.isPowerSwap() -> {
                activity.showWindowMarker(power.id, WidowMarkerType.POWERSWAP)
                activity.showSwapCard(power.id)
            }
            power.isChargerStationResource() -> {
                activity.showWindowIdMarker(power.id)
                activity.showChargerCard(power.id)
            }
        }
    }
}
