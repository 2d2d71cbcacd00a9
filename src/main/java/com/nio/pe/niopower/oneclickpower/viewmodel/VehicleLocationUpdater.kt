package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlin.Unit

/**
 * Ignores the emitted value and republishes the view model's selected location.
 * The argument (a car info or a location) is ignored; any change just re-publishes the view
 * model's current location.
 */
internal class VehicleLocationUpdater<T>(
    private val liveData: MediatorLiveData<LatLng>,
    private val viewModel: OneClickPowerHomeViewModel
) : Function1<T?, Unit> {
    override fun invoke(lng: T?) {
        // Copies the location as it is at call time; it may be null.
        liveData.value = viewModel.selectedLocation().value
    }
}
