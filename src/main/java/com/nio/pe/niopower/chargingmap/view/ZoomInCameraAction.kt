/*
 * Queries nearby resources after a camera zoom-in, but only when a current location exists.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ZoomInCameraAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        if (com.nio.pe.niopower.commonbusiness.getCurrentLatLng() != null) {
            fragment.mapZoomInCameraGetAroundResource()
        }
    }
}
