/*
 * Reacts to the app coming back to the foreground by restarting location-based recommendation when
 * a home recommendation card is on screen. It reads the card the view model currently publishes,
 * hides that card, reports the recommendation as empty and simulates a tap on the location button.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.utils.AppStateListener

internal class OnAgreeAppStateListener(private val fragment: ChargingMapFragment) : AppStateListener {

    override fun onAppForeground() {
        val value: HomeBaseCard? = fragment.viewModel.mapData.value
        if (value == fragment.cardHomeRecommend) {
            value?.hideCard()
            fragment.onRecommendEmpty()
            fragment.binding.requestLocationBtn.performClick()
            return
        }

        // Any other card, or no card, leaves the map untouched.
        if (value != fragment.cardHomeRecommendMore) {
            return
        }
        // The more-recommendations card is hidden first, and the same reset as above runs 100 ms
        // later through the fragment's postDelay.
        fragment.triggerCardAction(ChargingMapFragment.CardAction.HIDE_CURRENT_CARD, false)
        fragment.postDelay(100L) {
            performLocationClick(fragment)
        }
    }

    private fun performLocationClick(fragment: ChargingMapFragment) {
        fragment.cardHomeRecommend.hideCard()
        fragment.onRecommendEmpty()
        fragment.binding.requestLocationBtn.performClick()
    }
}
