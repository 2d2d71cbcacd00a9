/*
 * Loads the user's unfinished charging order and publishes it as a ChargingOrder for the scan
 * screen. loadUnfinishedChargingOrder runs fetchUnfinishedOrder in viewModelScope, copies selected
 * fields of the first returned order and posts them to chargingOrder. A failed call or an empty
 * order list posts null instead.
 */
package cn.com.evsano.chargingpile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.repository.ChargingMapRepository
import kotlinx.coroutines.launch

class ChargingPileScanViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null means no unfinished order or a failed request, so observers must handle null.
     */
    val chargingOrder = MutableLiveData<ChargingOrder>()


    private val repository: ChargingMapRepository =
        ChargingMapRepository()


    fun loadUnfinishedChargingOrder() {
        viewModelScope.launch {
            when (val result = repository.fetchUnfinishedOrder()) {
                is com.nio.pe.niopower.repository.Result.Success -> {
                    // takeIf rejects results whose order list is null or empty, sending them to
                    // the null branch.
                    val unfinishedOrder = result.data?.takeIf { !it.chargingOrder.isNullOrEmpty() }
                    if (unfinishedOrder != null) {
                        // Only index 0 is used; with two unfinished orders the second is dropped.
                        val order = unfinishedOrder.chargingOrder?.get(0)
                        chargingOrder.value = ChargingOrder().apply {
                            mOrderId = order?.orderId
                            mGroupId = order?.groupId
                            mGroupName = order?.groupName
                            mPayStatus = order?.payStatus
                            mPayStatusDesc = order?.payStatusDesc
                            mOperatorId = order?.operatorId
                            mStatus = order?.status
                        }
                    } else {
                        chargingOrder.value = null
                    }
                }
                else -> {
                    chargingOrder.value = null
                }
            }
        }

    }
}
