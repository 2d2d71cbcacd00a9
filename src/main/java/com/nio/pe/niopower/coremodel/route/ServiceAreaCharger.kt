/*
 * Holds one charger entry of a service area, which Gson parses from snake_case JSON keys. Every
 * field is nullable, so readers must handle absent values.
 */
package com.nio.pe.niopower.coremodel.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * It is Serializable so it can pass through Java serialization, and only totalNumber can be
 * reassigned.
 */
data class ServiceAreaCharger(
        @SerializedName("id") val id: String?,
        @SerializedName("show_name") val name: String?,
        @SerializedName("location") val location: String?,
    @SerializedName("type") val type: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("charger_total_number") var totalNumber: Int?,
        @SerializedName("free_number") val freeNumber: Int?,
        @SerializedName("max_charging_speed") val maxCharging: Int?
): Serializable
