/*
 * Picks the displayed car from a loaded list and the car VehicleManager has stored, writing it
 * into the view model's selectedVehicle and returning whatever that holds afterwards.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import android.app.Application

import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

private class IgnoreResponseVehicleSelector(
    private val viewModel: OneClickPowerHomeViewModel,
    private val application: Application
) : Function1<List<UserCarInfo>?, UserCarInfo?> {
    // Uses the stored car when possible, otherwise falls back to the first car of the list.
    override fun invoke(list: List<UserCarInfo>?): UserCarInfo? {
        // A null list clears the selection and returns null.
        return if (list != null) {
            var userCarInfo = VehicleManager.getSelectedCar(viewModel.getApplication<Application>())
            if (userCarInfo == null) {
                // With no stored car, the first list entry becomes the selection and is saved; an
                // empty list keeps the old selection.
                if (list.isNotEmpty()) {
                    viewModel.selectedVehicle().value = list.first()
                    VehicleManager.saveSelectedCar(application, list.first())
                }
            } else if (userCarInfo != null && (userCarInfo.plateNumber.isNullOrEmpty())) {
                // A stored car with a null or empty plate is reselected only when its vehicleId
                // occurs in the list.
                for (car in list) {
                    if (car.vehicleId == userCarInfo.vehicleId) {
                        if (userCarInfo.vehicleId != viewModel.selectedVehicle().value?.vehicleId) {
                            viewModel.selectedVehicle().value = userCarInfo
                            viewModel.selectedVehicle().value!!.plateNumber = userCarInfo.plateNumber
                        }
                        VehicleManager.saveSelectedCar(application, userCarInfo)
                        break
                    }
                }
            } else {
                // A stored car that has a plate is selected without checking the list.
                viewModel.selectedVehicle().value = userCarInfo
            }
            viewModel.selectedVehicle().value
        } else {
            viewModel.selectedVehicle().value = null
            null
        }
    }
}
