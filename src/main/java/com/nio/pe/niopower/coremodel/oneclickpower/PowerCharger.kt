/*
 * Gson fills this charger group record from JSON; the group_name key maps to the property called
 * name.
 */
package com.nio.pe.niopower.coremodel.oneclickpower

import com.google.gson.annotations.SerializedName

data class PowerCharger(
    @SerializedName("group_id")
    var groupId: String,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("group_name")
    var name: String
) {
}
