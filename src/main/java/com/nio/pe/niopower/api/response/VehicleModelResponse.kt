package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

/**
 * @description：车型
 */
data class VehicleModelResponse(
    @SerializedName("result_total")
    var totalResult: Int,
    @SerializedName("brands")
    var brandList: List<VehicleBrand>
)
