/*
 * Resets the home-more recommendation: nulls the stored result, deselects the map marker and hides
 * the current card.
 */
package com.nio.pe.niopower.chargingmap.view

/**
 * 首页更多按钮 清楚按钮Click
 */
internal class HomeMoreRecommendClearAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.recommendResult.value = null
        fragment.powerHomeMap.clearSelectedMarker()
        fragment.triggerCardAction(ChargingMapFragment.CardAction.HIDE_CURRENT_CARD, false)

    }
}
