/*
 * A shared no-op action; invoking it does nothing.
 */
package com.nio.pe.niopower.chargingmap.view.card

internal object PEChargerResourcesCardOnHidden1 : () -> Unit {
    override fun invoke() {
    }
}
