package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

internal class VehicleLocationUpdater(
    private val target: MediatorLiveData<LatLng>,
    private val model: OneClickPowerHomeViewModel
) : (UserCarInfo?) -> Unit {

    /**
     * The car info argument is ignored; any change just re-publishes the view model's current
     * location.
     */
    override fun invoke(info: UserCarInfo?) {
        target.value = model.location.value
    }
}
