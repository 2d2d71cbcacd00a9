/*
 * Gson-mapped, serializable swap-station record whose location string holds two comma-separated
 * numbers; the two getters split it, parse one side each, and return null when location is null,
 * too short or not numeric.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 换电缩放台
 */
data class SwapClone(
        @SerializedName("is_valid")
        var isValid: Boolean? = true,

        @SerializedName("clone_name")
        var clone_name: String? = "",

        @SerializedName("address")
        var address: String? = "",

        @SerializedName("location")
        var location: String? = "",

        @SerializedName("description")
        var description: String? = "",

        @SerializedName("arrived_description")
        var arrived_description: String? = ""

) : Serializable {
    fun getLatitude(): Double?{
        try{
            // Takes index 1, so "121.4,31.2" gives 31.2; a string without a comma makes get(1)
            // throw, which is caught.
            return location?.split(",")?.get(1)?.toDoubleOrNull()
        }catch (ex: Exception){

        }
        return null
    }

    fun getLongitude(): Double?{
        try{
            return location?.split(",")?.get(0)?.toDoubleOrNull()
        }catch (ex: Exception){

        }
        return null
    }
}
