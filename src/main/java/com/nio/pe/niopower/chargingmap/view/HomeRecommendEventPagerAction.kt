/*
 * Opens the fragment's resource filter for the home recommend card, passing the received event
 * pager string.
 */
package com.nio.pe.niopower.chargingmap.view

internal class HomeRecommendEventPagerAction(
    private val fragment: ChargingMapFragment,
) : (String) -> Unit {
    override fun invoke(eventPager: String) {
        fragment.openResourceFilter(
            fragment.cardHomeRecommend,
            eventPager
        )
    }
}
