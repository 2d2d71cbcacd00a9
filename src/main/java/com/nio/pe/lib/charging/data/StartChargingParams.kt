/*
 * Carries the fields for a start-charging request and checks that the two IDs it needs are
 * present.
 */
package com.nio.pe.lib.charging.data

import androidx.annotation.Keep
import com.nio.pe.lib.base.util.ToastUtil
import java.io.Serializable

@Keep
data class StartChargingParams(
    var spotId: String? = null,
    var connectorId: String? = null,
    var vehicleId: String? = null,
    var vehicle_plate_number:String? = null,
    var hasPrepay:Boolean? = null,
    var parkingFeeDeductAvailable:Boolean? = null,//是否可抵扣停車費
    var parking_fee_deduct_type:String? = null,

    ): Serializable{
    /**
     * Checks spotId, then connectorId; the first null or empty one shows a toast asking to rescan
     * and returns false, so a call shows at most one toast and checks no other field.
     */
    fun isLegitimate(): Boolean {
        if (spotId.isNullOrEmpty()){
            ToastUtil.showToast("充电参数桩ID缺失，扫码后重试")
            return false
        }
        if (connectorId.isNullOrEmpty()){
            ToastUtil.showToast("充电参数枪ID缺失，扫码后重试")
            return false
        }
        return true
    }
    }
