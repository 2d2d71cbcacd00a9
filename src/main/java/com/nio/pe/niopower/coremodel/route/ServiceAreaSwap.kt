/*
 * Holds one swap entry of a service area, parsed by Gson from the same id, show_name, location and
 * type keys that ServiceAreaCharger uses.
 */
package com.nio.pe.niopower.coremodel.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServiceAreaSwap(
    @SerializedName("id") val id: String?,
    @SerializedName("show_name") val name: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("type") val type: String?
): Serializable
