/*
 * Runs the fragment's merge-resource lookup for a map click gesture only when a current location
 * exists; otherwise the click does nothing.
 */
package com.nio.pe.niopower.chargingmap.view

internal class MapClickGestureAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        if (com.nio.pe.niopower.commonbusiness.getCurrentLatLng() != null) {
            fragment.mapMergeResourceClickGestureGetAroundResource()
        }
    }
}
