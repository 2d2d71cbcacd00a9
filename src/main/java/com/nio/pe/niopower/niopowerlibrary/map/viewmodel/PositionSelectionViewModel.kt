/*
 * Turns a chosen map coordinate into a list of nearby locations. Setting latLng makes switchMap
 * start a repository query near that point, and the pending poiName value is passed along with it.
 * Each time results come back, poiName is cleared, so later coordinate changes query without it.
 */
package com.nio.pe.niopower.niopowerlibrary.map.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.nio.pe.niopower.coremodel.location.NioPowerLocation
import com.nio.pe.niopower.niopowerlibrary.service.NioPowerLibraryRepository
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class PositionSelectionViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = NioPowerLibraryRepository()
    private val assetManager = application.assets

    var latLng = MutableLiveData<LatLng>()
    var poiName = MutableLiveData<String>()

    /**
     * switchMap drops the previous query's LiveData whenever latLng changes, and it emits only
     * while something observes nearbyLocations.
     */
    var nearbyLocations: LiveData<List<NioPowerLocation>> = latLng.switchMap {
        queryNearbyLocations(it.latitude, it.longitude)
    }

    fun queryNearbyLocations(lat: Double, lng: Double): LiveData<List<NioPowerLocation>> {
        Log.d("poiName","" + poiName)
        // poiName is read when the query starts, not when it returns.
        return repository.loadNearbyPois(lat, lng, poiName.value).map {
            // This runs on every emission of the repository's LiveData, so a name set before one
            // coordinate change is used only by that query.
            poiName.value = null
            it
        }
    }

}
