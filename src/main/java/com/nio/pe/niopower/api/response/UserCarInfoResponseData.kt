/*
 * Holds the user's vehicle list and the latest charging vehicle record. getCarName uses
 * hasLatestChargingCarVinInfo to decide whether that record's model name can be shown.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import java.io.Serializable

/**
 * Description: 用户车架信息
 */
class UserCarInfoResponseData : Serializable {
    @SerializedName("latest_charging_data")
    var latestChargingCarVinInfo: LatestChargingCarInfo? = null

    @SerializedName("result_list")
    var resultList: ArrayList<UserCarInfo> = ArrayList()

    /**
     * Falls back to "当前车辆" when the check fails, and also when it passes but carName is null.
     */
    fun getCarName(): String {
        return when (hasLatestChargingCarVinInfo()) {
            true -> latestChargingCarVinInfo?.latestChargingCardModel?.carName ?: "当前车辆"
            false -> "当前车辆"
        }
    }

    /**
     * Each of the three must not be reported empty by isEmptyObject: the record, its model, and
     * that model's vin.
     */
    fun hasLatestChargingCarVinInfo(): Boolean {
        return !latestChargingCarVinInfo.isEmptyObject() && !latestChargingCarVinInfo?.latestChargingCardModel.isEmptyObject() && !(
            latestChargingCarVinInfo?.latestChargingCardModel?.vin).isEmptyObject()
    }
}
