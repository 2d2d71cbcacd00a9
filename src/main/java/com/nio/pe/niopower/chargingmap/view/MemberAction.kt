/*
 * Click callback that only delegates to the fragment's openMemberHome.
 */
package com.nio.pe.niopower.chargingmap.view

internal class MemberAction(private val fragment: ChargingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.openMemberHome()
    }
}
