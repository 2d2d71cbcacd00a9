/*
 * Gives a screen LiveData for a notice and for charger-station and power-swap card details. Both
 * card queries go through the one ChargingRepository this view model holds. They copy context from
 * HomeMapData into a repository request and turn the result into LiveData.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.app.Application
import androidx.lifecycle.LiveData
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.PowerSwapCardData
import cn.com.evsano.chargingpile.service.ChargingRepository
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.api.ext.toLiveData
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.notice.Notice
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.service.getNoticeApi

class ResourcesViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ChargingRepository()

    fun getBottomNotice(): LiveData<PEResponse<Notice>> = requestLiveData {
        // Asks the notice API for the notice under the key vip.
        getNoticeApi().getNotice("vip")
    }

    fun queryChargerStations(
        groupid: String,
        homemapdata: HomeMapData
    ): LiveData<BaseResponse<ChargerStationCardData>> =
        repository.getChargerStationDetail(
            ChargingRepository.PowerChargerStationRequest(
                groupid,
                homemapdata.from,
                homemapdata.location,
                homemapdata.visible
            )
        ).toLiveData()

    /**
     * Returns the same repository the queries use, so callers share that instance.
     */
    fun getRepository() = repository


    /**
     * Unlike the charger query, this request takes only from and location from HomeMapData, with
     * no visible field.
     */
    fun querySwapInfo(swapId: String, homemapdata: HomeMapData): LiveData<BaseResponse<PowerSwapCardData>> = repository.getPowerSwapInfo(
        ChargingRepository.PowerSwapInfoRequest(swapId, homemapdata.from, homemapdata.location)
    ).toLiveData()
}
