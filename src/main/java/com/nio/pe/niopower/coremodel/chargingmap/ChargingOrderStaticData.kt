package com.nio.pe.niopower.coremodel.chargingmap

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel

/**
 * 充电订单静态数据
 */
data class ChargingOrderStaticData(
        @SerializedName("fee")
        val fee: ResourceFee?,
        @SerializedName("activity")
        val activity: ChargingPileActivityModel?
)
