/*
 * Gson request body that getServiceOption posts to list the available service options.
 */
package com.nio.pe.niopower.oneclickpower.service.request

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.location.POI

data class ServiceOptionRequest(
    @SerializedName("poi") var poi: POI,
    @SerializedName("vehicle_id") var vehicleId: String,
    @SerializedName("plate_number") var plateNumber: String,
    @SerializedName("remaining_range") var remainingRange: Double,
    @SerializedName("contact_tel") var contactTel: String
) {
}
