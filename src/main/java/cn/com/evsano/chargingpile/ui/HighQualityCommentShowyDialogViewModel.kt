/*
 * Provides the comment shown by the dialog and merges two independent requests, the
 * recommended-comment share info and the simple data for a charger station group, into one
 * LiveData.
 */
package cn.com.evsano.chargingpile.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.data.model.ChargerComment
import cn.com.evsano.chargingpile.service.ChargingRepository
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.repository.ShareRepository

class HighQualityCommentShowyDialogViewModel(application: Application) : AndroidViewModel(application) {

    val repository by lazy { ShareRepository() }
    val chargingRepository by lazy { ChargingRepository() }
    val data by lazy { MutableLiveData<ChargerComment>() }

    /**
     * Every call starts both repository requests again. Whichever source emits last overwrites the
     * merged value, so observers must tell the results apart by payload type, and each source's
     * errors arrive on the same stream.
     */
    fun getBaseShareInfo(groupId: String): LiveData<Result<Any>> {
        val baseshareInfoLiveData = MediatorLiveData<Result<Any>>()
        val shareLiveData = repository.getRecommendedCommentsShare()
        val stationNameLiveData = chargingRepository.getChargerStationSimpleData2(groupId)
        baseshareInfoLiveData.addSource(shareLiveData){
           baseshareInfoLiveData?.value = it
        }
        baseshareInfoLiveData.addSource(stationNameLiveData){
            baseshareInfoLiveData?.value = it
        }
        return baseshareInfoLiveData
    }

}
