/*
 * Carries a resident city's code and name, read by Gson from snake_case JSON keys.
 */
package com.nio.pe.niopower.coremodel.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ResidentRegion(
        @SerializedName("city_code")
        var cityCode: String = "",
        @SerializedName("city_name")
        var cityName: String = "") : Serializable
