/*
 * Holds a charger-station card in LiveData, derives whether its guide should show, and exposes
 * share data from a lazily created repository.
 */
package cn.com.evsano.chargingmap.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.share.VpcOnlineShare
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.repository.ShareRepository

class VirtualChargerStationOnlineShowyDialogViewModel2(application: Application) :
    AndroidViewModel(application) {
    val data: MutableLiveData<ChargerStationCardData> by lazy { MutableLiveData<ChargerStationCardData>() }
    val showGuide: LiveData<Boolean> by lazy {
        data.map {
            // True only when data holds a card whose guide is non-null and non-empty; a null card
            // gives false.
            !it?.guide.isNullOrEmpty()
        }
    }


    val repository: ShareRepository by lazy {
        ShareRepository()
    }

    /**
     * Each read calls getVpcOnlineShare again.
     */
    val shareResult: LiveData<Result<VpcOnlineShare>>
        get() = repository.getVpcOnlineShare()

}
