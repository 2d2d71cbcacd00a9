/*
 * Derives view state for a vehicle-confirmation screen from two inputs the caller sets,
 * chargingPileInfo and vehicleNumber. A private flag read from the pile info drives two opposite
 * visibility values, so the two notices swap. The confirm flag depends only on the vehicle number.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel

class ParkingFeeDeductVehicleConfirmViewModel(application: Application) :
    BaseViewModel(application) {

    var chargingPileInfo: MutableLiveData<ChargingPileInfo> = MutableLiveData()
    val vehicleNumber: MutableLiveData<String> = MutableLiveData()

    /**
     * A null pile info posted here counts as false, which shows the non-NIO notice.
     */
    private val isNioResource: LiveData<Boolean> = liveData {
        emitSource(chargingPileInfo.map { data -> data?.isNIOResource ?: false })
    }

    val nioNoticeVisibility: LiveData<Int> = liveData {
        emitSource(
            isNioResource.map { isNioResource ->
                if (isNioResource) View.VISIBLE else View.GONE
            })
    }

    val nonNioNoticeVisibility: LiveData<Int> = liveData {
        emitSource(
            isNioResource.map { isNioResource ->
                if (isNioResource) View.GONE else View.VISIBLE
            })
    }

    /**
     * A null, empty or whitespace-only number disables confirm. For example, " " gives false and
     * "A1" gives true.
     */
    val confirmEnable: LiveData<Boolean> = liveData {
        emitSource(vehicleNumber.map { vehicleNumber ->
            !vehicleNumber.isNullOrBlank()
        })
    }
}
