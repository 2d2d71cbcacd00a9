/*
 * Start-navigation handler that records a click event built from the current planning data, then
 * either asks the user to add a vehicle or starts navigation.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager

internal class CardRoutePlanningNavigation(private val activity: RoutePlanBackAcitivity) :
    Function0<Unit> {
    override fun invoke() {
        MapTrackEvent.sendRoutePlanningStartNavigationClick(
            activity,
            activity.buildRoutePlanEvent(activity.planningData)
        )
        // Navigation only starts once VehicleManager reports a selected car for this activity.
        if (VehicleManager.getSelectedCar(activity) == null) {
          activity.showAddVehilceDialog()
        } else {
            activity.startBaiduNavi()
        }
    }

}
