/*
 * True only when a car exists and its plate number is neither null nor empty.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

private object HasVehicle : Function1<UserCarInfo?, Boolean> {
    override fun invoke(car: UserCarInfo?): Boolean {
        return car != null && (!car.plateNumber.isNullOrEmpty())
    }
}
