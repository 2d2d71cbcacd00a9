/*
 * Marker click handler that sorts a power into one of three kinds and shows the matching window
 * marker and detail card for its id; a null power does nothing.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.coremodel.route.ChargingPileModel

internal class CardRoutePlanningMarkerClick(private val activity: RoutePlanBackAcitivity) :
    Function1<ChargingPileModel.Power?, Unit> {
    override fun invoke(it: ChargingPileModel.Power?) {
        it?.let { data ->
            if (data.isFakePS()) {
                activity.showWindowMarker(data.id, WidowMarkerType.FAKE)
                activity.showSwapCloneCard(data.id)
            } else if (data.isPowerSwap()) {
                activity.showWindowMarker(data.id, WidowMarkerType.POWERSWAP)
                activity.showSwapCard(data.id)
            } else {
                // Anything that is neither fake nor a power swap is treated as a charger, using
                // the id-only window marker.
                activity.showWindowIdMarker(data.id)
                activity.showChargerCard(data.id)
            }
        }
    }
}
