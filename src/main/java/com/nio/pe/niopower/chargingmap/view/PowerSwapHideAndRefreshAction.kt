package com.nio.pe.niopower.chargingmap.view

/**
 * Hides the current card first, then resets all map markers.
 */
internal class PowerSwapHideAndRefreshAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.performCardAction(ChargingMapFragment.CardAction.HIDE_CURRENT_CARD)
        fragment.powerHomeMap.resetMarkers()
    }
}
