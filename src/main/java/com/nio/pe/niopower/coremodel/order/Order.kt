/*
 * Gson-mapped data class for one service order, holding its number, service resource, vehicle and
 * contact details, a price kept as a string, and a ServiceProgress record.
 */
package com.nio.pe.niopower.coremodel.order

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress

/**
 * Every field is a non-null constructor parameter without a default, so Kotlin callers must pass
 * all ten; Gson skips Kotlin null checks, so a missing JSON key can still leave one null.
 */
data class Order(
        @SerializedName("order_number")
        var orderNum: String,

        @SerializedName("service_resource")
        var serviceResource: String,

        @SerializedName("vehicle_address")
        var vehicleAddress: String,

        @SerializedName("vehicle_model")
        var vehicleModel: String,

        @SerializedName("vehicle_plate_number")
        var vehiclePlateNumber: String,

        @SerializedName("contact_number")
        var contactPhoneNumber: String,

        @SerializedName("contact_name")
        var contactName: String,

        @SerializedName("contact_avatar")
        var contactAvatar: String,

        @SerializedName("actual_price")
        var actualPrice: String,

        @SerializedName("service_progress")
        var serviceProgress: ServiceProgress

)
