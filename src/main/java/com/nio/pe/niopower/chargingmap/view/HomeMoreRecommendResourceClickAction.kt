/*
 * Handles a tap on a resource in the home-more recommend list. It first sends a resource_click
 * tracking event tagged with the resource type and the card's current sort text. Then, depending
 * on goLoginIfAbsent, it either selects that resource's marker and opens its detail page or resets
 * the markers. A null resource makes the whole call do nothing, including the tracking.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.chargingmap.view.card.HomeMoreRecommendCard
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem

/**
 * Home more recommend resource item click
 */
internal class HomeMoreRecommendResourceClickAction(private val fragment: ChargingMapFragment, private val card: HomeMoreRecommendCard) : Function3<String, ResourceType?, RecommendResource?, Unit> {
    override fun invoke(resourceId: String, resourceType: ResourceType?, resource: RecommendResource?) {
        resource?.run {
            val trackerEventItem = TrackerEventItem("resource_click", "allResourceList")
            trackerEventItem.resourceTypeParameter = this.type
            trackerEventItem.sortTypeParameter =
                card.sortLiveData.value?.sortText ?: ""
            TrackerEvent.sendEvent(trackerEventItem)

            // The marker is selected and the detail opened only when goLoginIfAbsent returns
            // false. Otherwise the markers are just reset.
            if (!PeAccountManager.goLoginIfAbsent()) {
                // The previous selection is cleared before the new marker is selected.
                fragment.powerHomeMap.clearSelectedMarker()
                val mapType = fragment.mapHelper.toMarkerType(resourceType, this)
                fragment.powerHomeMap.selectMarker(resourceId, mapType)
                // Detail data comes from the fragment's home map data built for this id.
                val homeMapData = this@HomeMoreRecommendResourceClickAction.fragment.buildHomeMapData(resourceId)
                fragment.openResourceDetail(resourceId, resourceType, homeMapData.detailData, "allResourceList")
            }else{
                fragment.powerHomeMap.resetMarkers()
            }
        }

    }
}
