/*
 * Callback that takes a resource id and resource type and passes both unchanged to the activity's
 * showResourceCard.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.ResourceType

internal class CardRoutePlanningShowResource(private val activity: RoutePlanBackAcitivity) :
    Function2<String, ResourceType, Unit> {
    override fun invoke(resourceId: String, resourceType: ResourceType) {
        activity.showResourceCard(resourceId, resourceType)
    }
}
