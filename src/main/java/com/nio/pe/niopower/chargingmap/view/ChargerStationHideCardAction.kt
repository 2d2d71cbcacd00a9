/*
 * Hides the current card on the charging map without the flag passed to triggerCardAction, then
 * clears the map's merged markers.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ChargerStationHideCardAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.triggerCardAction(ChargingMapFragment.CardAction.HIDE_CURRENT_CARD, false)
        fragment.powerHomeMap.clearMergedMarkers()
    }
}
