/*
 * Adapter that builds a route planning tracking event from optional planning data by delegating to
 * the activity's buildRoutePlanEvent. It returns that method's result, which may be null.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.route.RoutePlanningData

internal class CardRoutePlanningBuildEvent(private val activity: RoutePlanBackAcitivity) :
    Function1<RoutePlanningData?, RoutePlanEvent?> {
    override fun invoke(data: RoutePlanningData?): RoutePlanEvent? {
        return activity.buildRoutePlanEvent(data)
    }

}
