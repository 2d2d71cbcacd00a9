/*
 * Reacts to a map move gesture. It always hides the recall button and refreshes the card entry,
 * but calls onMapMoveGesture only once isLocationReady is true.
 */
package com.nio.pe.niopower.chargingmap.view

internal class MapMoveGestureAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.hidePowerHomeMapRecallButton()
        fragment.refreshCurrentCardEntry()
        if (fragment.isLocationReady) {
            fragment.onMapMoveGesture()
        }
    }
}
