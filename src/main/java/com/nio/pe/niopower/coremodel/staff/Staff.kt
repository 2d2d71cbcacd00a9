/*
 * Holds a position as latitude and longitude plus a business type, which Gson maps from the
 * business key.
 */
package com.nio.pe.niopower.coremodel.staff

import com.google.gson.annotations.SerializedName

data class Staff(
    var latitude: Double,

    var longitude: Double,

    @SerializedName("business")
    var type: Type
){
    enum class Type{
        /**
         * Gson reads and writes these constants by their serialized names, not the enum names.
         */
        @SerializedName("nio_power_mobile")
        POWER_MOBILE,

        @SerializedName("nio_charge_station")
        CHARGER
    }

}
