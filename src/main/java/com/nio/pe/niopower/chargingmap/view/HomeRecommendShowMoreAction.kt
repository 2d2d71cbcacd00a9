/*
 * Shows the expanded recommend card through triggerCardAction, makes the more card visible, and
 * records a moreResource_click tracking event for the recommend list.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem

internal class HomeRecommendShowMoreAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.triggerCardAction(ChargingMapFragment.CardAction.SHOW_HOME_RECOMMEND_MORE, false)
        fragment.cardHomeRecommendMore.setMoreCardVisible(true)
        // The event is sent on every invocation, after both card changes.
        TrackerEvent.sendEvent(
            TrackerEventItem(
                "moreResource_click",
                "recommendResourceList"
            )
        )
    }
}
