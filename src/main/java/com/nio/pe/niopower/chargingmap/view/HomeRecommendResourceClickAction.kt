/*
 * Handles a click on a recommended resource. When goLoginIfAbsent returns false, it adds a marker
 * for the resource, selects it using list data built for that id, and then clears the marker
 * cache. When it returns true, only the merged markers are cleared. A resource_click tracking
 * event tagged with the resource's type is sent in both cases.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem

internal class HomeRecommendResourceClickAction(
    private val fragment: ChargingMapFragment,
) : (String, ResourceType?, RecommendResource) -> Unit {
    override fun invoke(
        resourceId: String,
        source: ResourceType?,
        resource: RecommendResource,
    ) {
        if (!PeAccountManager.goLoginIfAbsent()) {
            // The marker type depends on both the source type, which may be null, and the resource
            // itself.
            val chargerStationMarkerType = fragment.mapHelper.toMarkerType(source, resource)
            fragment.powerHomeMap.addMarker(resourceId, chargerStationMarkerType)
            // The resource is selected only after its marker has been added, with the call tagged
            // as coming from the recommend list.
            fragment.selectResource(
                resourceId,
                source,
                fragment.buildHomeMapData(resourceId).resourceList,
                "recommendResourceList"
            )
            fragment.powerHomeMap.clearMarkerCache()
        } else {
            fragment.powerHomeMap.clearMergedMarkers()
        }
        // This runs after either branch, so every click is tracked whatever the login outcome.
        val trackerEventItem =
            TrackerEventItem("resource_click", "recommendResourceList")
        trackerEventItem.resourceTypeParameter = resource.type
        TrackerEvent.sendEvent(
            trackerEventItem
        )
    }
}
