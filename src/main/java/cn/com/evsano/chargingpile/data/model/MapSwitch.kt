/*
 * Gson model of one code and value pair, both kept as strings.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName

data class MapSwitch(
    @SerializedName("code")
    var code: String,
    @SerializedName("value")
    var value: String
)
