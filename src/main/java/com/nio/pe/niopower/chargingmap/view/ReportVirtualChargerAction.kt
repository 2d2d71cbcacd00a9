/*
 * Callback that only delegates to the fragment's checkLocationAndFindCharge.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ReportVirtualChargerAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkLocationAndFindCharge()
    }
}
