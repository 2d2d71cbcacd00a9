/*
 * Exposes the user car info from its own VehicleRepository to the UI as LiveData, kept in an
 * AndroidViewModel.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.repository.VehicleRepository

class MyCarListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: VehicleRepository = VehicleRepository()

    fun getUserCarInfo(): LiveData<UserCarInfoResponseData> {
        // map { it } passes each value through unchanged; the derived LiveData observes the
        // repository's LiveData only while it has active observers.
        return repository.getUserCarInfo().map { it }
    }
}
