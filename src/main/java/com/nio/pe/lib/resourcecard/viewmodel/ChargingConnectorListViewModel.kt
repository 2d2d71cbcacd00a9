/*
 * Declares how a charging group's connectors are loaded as observable data and the display-ready
 * shape they take. Callers get the concrete class from the companion and observe getChargingGuns.
 */
package com.nio.pe.lib.resourcecard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.resourcecard.view.ChargingConnectorAdapter

/**
 * @des  抽象接口和实现解耦
 */
abstract class ChargingConnectorListViewModel : ViewModel(){

    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 根据枪组ID 获取充电接口数据
     */
    abstract fun getChargingGuns(
        chargeGroupId: String,
        powerId: String? = null,
        acOrDc: String? = null
    ): LiveData<PEResponse<CharingConnectorListData>>

    /**
     * Display-ready result: a text and a visibility flag for DC and for AC, plus one adapter row
     * per connector. Every field has a default, so an empty instance is valid.
     */
    data class CharingConnectorListData(
        val dcDescVisible: Boolean = false,
        val dcDesc: String? = null,
        val acDescVisible: Boolean = false,
        val acDesc: String? = null,
        val allSoonReadyConnectorNumber: String? = null,
        val connectorList: List<ChargingConnectorAdapter.Data>? = null
    )

    companion object {
        // Always returns the NioAndPeApp subclass, whatever package is running.
        fun getImplementationClass() : Class<out ChargingConnectorListViewModel> {
            return NioAndPeAppChargingConnectorListViewModel::class.java
        }

    }
}
