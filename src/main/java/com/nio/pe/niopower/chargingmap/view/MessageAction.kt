/*
 * Click callback that only forwards the click to the fragment's onMessageClick.
 */
package com.nio.pe.niopower.chargingmap.view

internal class MessageAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.onMessageClick()
    }
}
