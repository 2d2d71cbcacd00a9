/*
 * Holds the route-planning screen's state and turns two repository requests into LiveData: a
 * recall search around a map centre, and a route plan built from a RoutePlanningRequest. Each
 * request flow runs on Dispatchers.IO and is collected in viewModelScope, so collection stops when
 * the ViewModel is cleared. mediatorMapData republishes whatever mapData holds, and isLoading and
 * isRefreshing start as false.
 */
package com.nio.pe.niopower.chargingmap.routeplan.viewmodel

import android.app.Application
import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.api.request.RecallRequest
import com.nio.pe.niopower.api.request.RoutePlanningRequest
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.repository.ChargingMapRepository
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class RoutePlanningViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first use, so the repository is only built when a request is made.
     */
    private val repository: ChargingMapRepository by lazy {
        ChargingMapRepository()
    }

    val assets: AssetManager = application.assets
     var mapData: MutableLiveData<Map<String, String>> =
        MutableLiveData<Map<String, String>>()

     var userCarInfo: MutableLiveData<UserCarInfo> =
        MutableLiveData<UserCarInfo>()
     var mediatorMapData: MediatorLiveData<Map<String, String>> =
        MediatorLiveData<Map<String, String>>()

    val isLoading = MutableLiveData<Boolean?>()
    val isRefreshing = MutableLiveData<Boolean?>()

    init {
        isLoading.value = false
        isRefreshing.value = false
        // Passes every mapData change to mediatorMapData, null included; as a MediatorLiveData it
        // only does so while it has an active observer.
        mediatorMapData.addSource(mapData) { t ->
            if (mapData.value != null) {
                val mapPoiItemString = mapData.value
                mediatorMapData.value = mapPoiItemString
            } else {
                mediatorMapData.value = mapData.value
            }
        }
    }


    /**
     * When info is null, vehicle id and brand go out as null; the centre's latitude and longitude
     * are sent with a distance of 5000.0.
     */
    fun getRoutePlanningEndPoiArround(mapCenter: LatLng, info: UserCarInfo?): LiveData<BaseResponse<RecallInfo>> {
        val mLatitude = mapCenter.latitude
        val mLongitude = mapCenter.longitude
        val mVehicleId = info?.vehicleId
        val mVehicleBrand = info?.brand
        // Remaining request fields keep their default values
        val mRecallRequest = RecallRequest(
            distance = 5000.0,
            latitude = mLatitude,
            longitude = mLongitude,
            vehicleId = mVehicleId,
            brand = mVehicleBrand
        )

        val flow = repository.getRecallInfo2(mRecallRequest)
            .flowOn(Dispatchers.IO)
        // The isSuccess result is not used, so failed responses reach the observer unchanged and
        // it must check them itself.
        return flow.toLiveData(viewModelScope).map { response ->
            response.isSuccess()
            return@map response
        }
    }


    fun requestRoutePlanningBack(mRoutePlanningRequest: RoutePlanningRequest): LiveData<BaseResponse<RoutePlanningData>> {

        // Built once so the logged JSON matches exactly the request that is sent.
        val mRequest = mRoutePlanningRequest.build()
        Log.d("请求数据Back", GsonCore.toJson(mRequest))

        val flow = repository.getRoutePlanning(mRequest)
            .flowOn(Dispatchers.IO)
        // Each call returns a new LiveData backed by its own request, so callers should observe
        // the returned value rather than reuse an older one.
        return flow.toLiveData(viewModelScope).map { response ->
            Log.d("返回", GsonCore.toJson(response))
            response.isSuccess()
            return@map response
        }
    }



}
