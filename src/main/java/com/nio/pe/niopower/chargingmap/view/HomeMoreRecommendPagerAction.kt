/*
 * Opens the resource filter from the home-more recommend card, forwarding the pager event string
 * unchanged.
 */
package com.nio.pe.niopower.chargingmap.view

/**
 * Home more recommend card pager click
 */
internal class HomeMoreRecommendPagerAction(private val fragment: ChargingMapFragment) : Function1<String, Unit> {
    override fun invoke(eventPager: String) {
        fragment.openResourceFilter(fragment.cardHomeRecommendMore, eventPager)
    }
}
