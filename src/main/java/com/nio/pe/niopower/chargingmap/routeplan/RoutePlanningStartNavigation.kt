/*
 * Logs the start-navigation click with the current plan's event, then starts Baidu navigation only
 * when a vehicle is selected.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager

internal class RoutePlanningStartNavigation(
    private val activity: RoutePlanningActivity
) : () -> Unit {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningStartNavigationClick(
            activity,
            activity.buildRoutePlanEvent(activity.planningResult)
        )
        // With no selected car, the add-vehicle dialog is shown instead of starting navigation.
        if (VehicleManager.getSelectedCar(activity) == null) {
            activity.showAddVehilceDialog()
        } else {
            activity.startBaiduNavi()
        }
    }
}
