/*
 * Wraps a car info unchanged into a pair whose exception slot is null, marking an error-free
 * result.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

private object AddVehiclePairMapper : Function1<UserCarInfo?, Pair<Exception?, UserCarInfo?>> {
    override fun invoke(data: UserCarInfo?): Pair<Exception?, UserCarInfo?> {
        return Pair(null, data)
    }
}
