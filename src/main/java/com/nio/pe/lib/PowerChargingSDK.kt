/*
 * Entry point for charging. Start and stop requests are checked with isLegitimate, and only
 * requests that pass are forwarded with their callbacks to ChargingProcessManager; release clears
 * the manager.
 */
package com.nio.pe.lib

import com.nio.pe.lib.charging.data.StartChargingParams
import com.nio.pe.lib.charging.data.StopChargingParams
import com.nio.pe.lib.common.manager.ChargingProcessManager
import com.nio.pe.lib.common.manager.StartChargingProcessCallBack
import com.nio.pe.lib.common.manager.StopChargingProcessCallBack

object PowerChargingSDK {

    /**
     * Yields the object itself.
     */
    val instance: PowerChargingSDK get() = this

    /**
     * 开始充电
     */
    fun startCharging(params: StartChargingParams, call: StartChargingProcessCallBack) {
        // A failed check returns without touching the callback, so the caller gets no reply at
        // all.
        if (!params.isLegitimate()) {
            return
        }
        ChargingProcessManager.startChargingAction(params, call)
    }

    /**
     * 停止充电
     */
    fun stopCharging(params: StopChargingParams, call: StopChargingProcessCallBack) {
        if (!params.isLegitimate()) {
            return
        }
        ChargingProcessManager.stopChargingAction(params, call)
    }

    /**
     * 释放资源
     */
    fun release() {
        ChargingProcessManager.clean()
    }
}
