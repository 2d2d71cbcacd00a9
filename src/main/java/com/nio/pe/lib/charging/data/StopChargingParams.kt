/*
 * Holds the spot and order IDs for a stop-charging request and checks both before use.
 */
package com.nio.pe.lib.charging.data

import androidx.annotation.Keep
import com.nio.pe.lib.base.util.ToastUtil
import java.io.Serializable

@Keep
data class StopChargingParams(
    var spotId: String? = null,
    var orderId: String? = null,

    ): Serializable{
    /**
     * Checks spotId first, then orderId; the first null or empty one shows its toast and returns
     * false, so one call shows at most one toast.
     */
    fun isLegitimate(): Boolean {
        if (spotId.isNullOrEmpty()){
            ToastUtil.showToast("结束充电桩ID 参数缺失")
            return false
        }
        if (orderId.isNullOrEmpty()){
            ToastUtil.showToast("结束充电订单ID 参数缺失")
            return false
        }
        return true
    }
}
