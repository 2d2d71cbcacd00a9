package com.nio.pe.niopower.oneclickpower.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import kotlin.Unit

/**
 * Ignores the emitted value and republishes the view model's selected location.
 */
private class VehicleLocationUpdater(
    private val liveData: MediatorLiveData<LatLng>,
    private val viewModel: OneClickPowerHomeViewModel
) : Function1<LatLng?, Unit> {
    override fun invoke(lng: LatLng?) {
        // Copies the location as it is at call time; it may be null.
        liveData.value = viewModel.selectedLocation().value
    }
}
