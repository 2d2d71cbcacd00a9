/*
 * Exposes the activity's buildRoutePlanEvent as a function value, which maps possibly null
 * planning data to a tracking event or null.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.route.RoutePlanningData

internal class RoutePlanningBuildEvent(
    private val activity: RoutePlanningActivity
) : (RoutePlanningData?) -> RoutePlanEvent? {
    override fun invoke(data: RoutePlanningData?): RoutePlanEvent? {
        return activity.buildRoutePlanEvent(data)
    }
}
