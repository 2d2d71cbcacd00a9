/*
 * Zooms out and queries resources through the fragment, but only when a current location exists.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ZoomOutResourcesAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        if (com.nio.pe.niopower.commonbusiness.getCurrentLatLng() != null) {
            fragment.zoomOutAndQueryResources()
        }
    }
}
