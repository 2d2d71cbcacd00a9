/*
 * Tracks the connectors of one charging pile group and sends park-lock unlock requests.
 * startPolling builds a single PollingRequest that repeatedly calls
 * repository.fetchResourceConnectors and pushes each successful result into connectorInfo.
 * connectorDetail is derived from connectorInfo as the first connector whose terminalNumber is
 * non-empty, or null when none has one. Polling stops through stopPolling, which onCleared also
 * calls, and unlock passes a selected connector's ids and optional coordinates to parkLockControl.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import cn.com.evsano.chargingpile.data.api.ChargeConnectorInfoData
import cn.com.evsano.chargingpile.data.api.ConnectorDetail
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import cn.com.evsano.common.base.utils.PollingRequest
import com.nio.pe.niopower.coremodel.UIError
import com.nio.pe.niopower.repository.Result
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.jvm.JvmStatic

class ChargingPileListAndOperationViewModel(application: Application) : AndroidViewModel(application) {


    companion object {

        /**
         * ViewModelProvider returns the same instance for the same owner, so screens sharing an
         * owner share connector state and the polling job.
         */
        @JvmStatic
        fun getInstance(viewModelStoreOwner: ViewModelStoreOwner): ChargingPileListAndOperationViewModel {
            return ViewModelProvider(viewModelStoreOwner)[ChargingPileListAndOperationViewModel::class.java]
        }
    }

    val repository: ChargingPileRepository = ChargingPileRepository()

    //充电枪的各种状态
    var connectorInfo: MutableLiveData<ChargeConnectorInfoData> = MutableLiveData()

    //当前选着的充电枪信息
    var connectorDetail: LiveData<ConnectorDetail?> = connectorInfo.map { infodata ->
        infodata?.connectorDetailList?.firstOrNull { !it.terminalNumber.isNullOrEmpty() }
    }
    /**
     * Null until the first startPolling call, then kept, so its ids and lifecycle stay fixed for
     * this ViewModel.
     */
    var pollingRequest: PollingRequest? = null

    override fun onCleared() {
        super.onCleared()
        // Stopping here keeps ticks from running after the ViewModel is destroyed.
        stopPolling()
    }

    /**
     * 开始轮询枪的状态
     */
    fun startPolling(
        groupid: String,
        resourceId: String?,
        connectorId: String?,
        lifecycle: Lifecycle
    ) {
        // Because of this guard, ids and lifecycle passed on later calls are ignored and the first
        // ones keep being polled.
        if (pollingRequest == null) {
            // Each tick fetches fresh LiveData and observes it with no owner, so every result it
            // emits reaches connectorInfo and re-derives connectorDetail.
            pollingRequest = PollingRequest(period = 2, pollingFunc = {
                val connectorInfoResult = repository.fetchResourceConnectors(
                    groupId = groupid,
                    resourceId = resourceId,
                    connectorId = connectorId
                )
                connectorInfoResult.observeForever {
                    // Only non-null data replaces connectorInfo, so an error keeps the last known
                    // connector state visible.
                    it.dataifExit?.run { connectorInfo.value = this }
                    it.toUIError()?.apply { showError(this) }
                }
            }, lifecycle = lifecycle)


        }

        // Runs on every call, including repeated ones, so restarting uses the existing request.
        pollingRequest?.startPolling()
    }

    //停止轮询
    fun stopPolling() {
        // Any exception from stopping is caught so onCleared and callers continue.
        try {
            pollingRequest?.stopPolling()
        } catch (e: Exception) {
        }
    }

    //开锁
    fun unlock(connectorDetail: ConnectorDetail, bleLatLng: LatLng?, netWorkLatLng: LatLng?): LiveData<Result<ChargingParkSatus>> =
        repository.parkLockControl(
            groupId = connectorDetail.groupId,
            resourceId = connectorDetail.deviceId,
            connectorId = connectorDetail.terminalNumber,
            action = "unlock",
            latitude = bleLatLng?.latitude,
            longitude = bleLatLng?.longitude,
            groupLatitude = netWorkLatLng?.latitude,
            groupLongitude = netWorkLatLng?.longitude
        )

    private fun showError(uiError: UIError) {
    }

    data class ParkLockUIData(var isunlock: Boolean, var message: String, var code: String)
}
