package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * 用户车辆详情
 *
 */
data class LatestChargingCardModel(
    @SerializedName("vin")
    var vin: String,
    @SerializedName("model_name")
    var carName: String
) : Serializable
