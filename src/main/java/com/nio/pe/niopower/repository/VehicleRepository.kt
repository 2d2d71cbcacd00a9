/*
 * Loads vehicle series models and the user's cars from VehicleApi into LiveData. Each method
 * starts a fresh Rx request and runs it through io_main, then decryptResult with the expected
 * response class, then handleResult. It returns the LiveData before the response arrives.
 */
package com.nio.pe.niopower.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.api.response.SeriesModelsResponse
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo

class VehicleRepository {

    private val vehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)

    /**
     * Both parameters are nullable and are passed to the API unchanged.
     */
    fun getSeriesModels(seriesCode: String?, localRecommend: Boolean?): LiveData<SeriesModelsResponse> {
        val liveData = MutableLiveData<SeriesModelsResponse>()
        vehicleApi.getSeriesModels(seriesCode, localRecommend)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.decryptResult(SeriesModelsResponse::class.java))
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                // A failure sets null, so observers must check for it.
                liveData.value = null
            })
        return liveData
    }

    /**
     * Uses the same endpoint as getUserCarInfoList, so calling both sends two separate requests.
     */
    fun getUserCarInfo(): LiveData<UserCarInfoResponseData> {
        val liveData = MutableLiveData<UserCarInfoResponseData>()
        vehicleApi.getUserCars()
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.decryptResult(UserCarInfoResponseData::class.java))
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it
            }, {
                // errors are ignored; the last value stays
            })
        return liveData
    }

    /**
     * Exposes only resultList from the response, and unlike getUserCarInfo, a failure here sets
     * null.
     */
    fun getUserCarInfoList(): LiveData<List<UserCarInfo>> {
        val liveData = MutableLiveData<List<UserCarInfo>>()
        vehicleApi.getUserCars()
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.decryptResult(UserCarInfoResponseData::class.java))
            .compose(RxSchedulers.handleResult())
            .subscribe({
                liveData.value = it.resultList
            }, {
                liveData.value = null
            })
        return liveData
    }

}
