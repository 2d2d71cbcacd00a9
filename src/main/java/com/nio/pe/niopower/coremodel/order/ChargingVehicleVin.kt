/*
 * Gson-mapped, Serializable model of a charging vehicle VIN response that pairs the user's vehicle
 * list with an optional brand record. The helpers derive a display name, a model list and which
 * action applies, binding or adding, and they check the vehicle list before the brand record.
 */
package com.nio.pe.niopower.coremodel.order

import com.google.gson.annotations.SerializedName
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.api.response.ChargingCardModelBrands
import com.nio.pe.niopower.api.response.SeriesModelsResponse
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import java.io.Serializable

data class ChargingVehicleVin(
        @SerializedName("show_hint")
        var showHint: Boolean = false,

        @SerializedName("hint_text")
        var hintText: String = "",

        @SerializedName("vin")
        var vin: String = "",

        @SerializedName("my_vehicle_list")
        var myVehicleList: List<UserCarInfo> = emptyList(),

        @SerializedName("brands")
        var chargingCardModelBrands: ChargingCardModelBrands?

        ) : Serializable {
    /**
     * Concatenates the brand, or a fixed fallback text when brands is null, with the series name,
     * which contributes an empty string when brands is null.
     */
    val getCarTypeName: String
        get() = (chargingCardModelBrands?.brand ?: "示例汽车") + (chargingCardModelBrands?.getModelSeriesName() ?: "")

    fun getModles(): ArrayList<SeriesModelsResponse.SeriesVehicle.Series.Model>? {
        return chargingCardModelBrands?.getModles()
    }

    fun getTagText(): String {
        // The vehicle list takes priority: any listed vehicle yields the bind label even when
        // brands is set, and with neither, the result is an empty string.
        return if (!myVehicleList.isEmptyObject() && myVehicleList.size > 0) {
            "立即绑定"
        } else if (!chargingCardModelBrands.isEmptyObject()) {
            "立即添加"
        } else {
            ""
        }
    }

    fun isAdd(): Boolean {
        // Matches the add branch of getTagText, so isAdd and isBind are never both true.
        return myVehicleList.isEmptyObject() && !chargingCardModelBrands.isEmptyObject()
    }

    fun isBind(): Boolean {
        return !myVehicleList.isEmptyObject() && myVehicleList.size > 0
    }
}
