/*
 * A ViewModel for the charging pile screen that wraps two network calls, one for notices and one
 * for banners. Each call returns a fresh LiveData of the PEResponse, so every invocation starts
 * its own request.
 */
package cn.com.evsano.chargingmap.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.requestLiveData
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.notice.Notice
import com.nio.pe.niopower.service.getNoticeApi
import unnamed.getPEService

class ChargingPileFragmentViewModel : ViewModel() {

    fun getNotice(): LiveData<PEResponse<Notice>> = requestLiveData {
        getNoticeApi().getNotice("vip")
    }

    fun getOperationBanner(latitude:Double?, longitude: Double?): LiveData<PEResponse<List<Banner>>> {
        return requestLiveData(false) {
            // A null latitude or longitude is passed through to getBanner unchanged.
            getPEService().getBanner("charging_scan_banner", latitude,longitude)
        }
    }
}
