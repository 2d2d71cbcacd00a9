/*
 * Gson request body that OneClickPowerApi.callOneClickPowerService posts to create an order.
 */
package com.nio.pe.niopower.oneclickpower.service.request

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.location.POI
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption

data class OneClickPowerServiceRequest(
    @SerializedName("poi") var poi: POI,
    @SerializedName("vehicle_id") var vehicleId: String,
    @SerializedName("contact_tel") var contactTel: String,
    @SerializedName("remaining_range") var remainingRange: Double,
    @SerializedName("service_option") var serviceOption: ServiceOption
) {
}
