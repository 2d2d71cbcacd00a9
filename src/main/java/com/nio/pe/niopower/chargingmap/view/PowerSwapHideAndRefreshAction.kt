/*
 * Hides the current card, then removes all home map markers, exactly as the clone variant does.
 */
package com.nio.pe.niopower.chargingmap.view

internal class PowerSwapHideAndRefreshAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.triggerCardAction(ChargingMapFragment.CardAction.HIDE_CURRENT_CARD, false)
        fragment.powerHomeMap.clearMarkers()
    }
}
