/*
 * Gson-mapped pair of a state type code and its description text, embedded in ConnectorDetail.
 */
package cn.com.evsano.chargingpile.data.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class State(

    @SerializedName("type")
    var type: String,
    @SerializedName("desc")
    var desc: String
) : Serializable
