/*
 * Forwards a resource id and type from a two-argument callback to the activity's showResourceCard.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.ResourceType

internal class RoutePlanningShowResourceCard(
    private val activity: RoutePlanningActivity
) : (String, ResourceType) -> Unit {
    override fun invoke(resourceId: String, resourceType: ResourceType) {
        activity.showResourceCard(resourceId, resourceType)
    }
}
