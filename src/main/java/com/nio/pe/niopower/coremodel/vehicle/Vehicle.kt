/*
 * Holds a vehicle's identity and plate from JSON. Brand and model have no SerializedName, so their
 * property names are the keys.
 */
package com.nio.pe.niopower.coremodel.vehicle

import com.google.gson.annotations.SerializedName

data class Vehicle(
    @SerializedName("vehicle_id")
    var vehicleId: String,

    @SerializedName("model_id")
    var modelId: String,

    var brand: String,

    var model: String,

    @SerializedName("model_series")
    var modelSeries: String,

    @SerializedName("plate_number")
    var plateNumber: String
)
